/*
 * Supplies study configuration to the app: fixed auth flags and names, the study id and version,
 * the device id, site details, stored tokens and the API base URL. Most values are read from
 * shared preferences or app-wide singletons, so results follow whatever those stores hold at call
 * time. getStudyVersion reads the same preference that setCompliedTimeStudyVersion may write.
 * Account and consent operations return null or do nothing.
 */
package config;

import android.content.Context;

import com.thread.TURBO.MainApp;
import com.thread.TURBO.utils.Util;

import java.util.UUID;

import app.AppConfig;

import org.researchstack.backbone.DataResponse;
import org.researchstack.backbone.ResourcePathManager;
import org.researchstack.backbone.model.ConsentSignatureBody;
import org.researchstack.backbone.model.User;
import org.researchstack.backbone.result.TaskResult;

import prefs.PrefKeys;
import prefs.Prefs;

import study.StudyManager;

import response.ResponseTask;

public class StudyConfig extends AppConfig {

    public boolean isLegacyAuthEnable() {
        return true;
    }

    public boolean isCognitoAuthEnable() {
        return false;
    }

    /**
     * When bundled study versions are in use and the fixed version folder exists under the files
     * directory for the current study id, that version is saved as the preferred study version. In
     * every case, the stored value, or an empty string if none exists, is then copied into
     * ResourcePathManager.studyVersion.
     */
    public void setCompliedTimeStudyVersion(Context context) {
        if (MainApp.useBundledStudyVersion) {
            if (Util.isFilePathExits(context, context.getFilesDir().toString() + "/" + MainApp.appModule.getAppConfig().getStudyId() + "/cbd02c10-ef9e-41ff-8a21-9a12e9dce073")) {
                Prefs.getPreferences(true).edit().putString("studyVersion", "cbd02c10-ef9e-41ff-8a21-9a12e9dce073").apply();
            }
        }
        ResourcePathManager.studyVersion = Prefs.getPreferences(true).getString("studyVersion", "");
    }

    /**
     * Returns null, so no sign-up task is produced and callers must check for null before using
     * the result. The sign-in, verification, password and consent task methods below also return
     * null.
     */
    public ResponseTask<DataResponse> signUp(Context context, String email, String password, String language) {
        return null;
    }

    public ResponseTask<DataResponse> signIn(Context context, String email, String password) {
        return null;
    }

    public ResponseTask<DataResponse> signInV1(Context context, String email, String password) {
        return null;
    }


    public ResponseTask<DataResponse> verifyEmail(Context context, String email) {
        return null;
    }

    public ResponseTask<DataResponse> resendEmailVerification(Context context, String email) {
        return null;
    }


    public ResponseTask<DataResponse> forgotPassword(Context context, String email) {
        return null;
    }

    public ResponseTask<DataResponse> uploadConsent(Context context, ConsentSignatureBody consentBody) {
        return null;
    }

    public ResponseTask<DataResponse> withdrawConsent(Context context, String reason) {
        return null;
    }

    public void processInitialTaskResult(Context context, TaskResult taskResult) {
    }

    public void saveLocalConsent(Context context, ConsentSignatureBody consentBodySignature) {

    }

    public void saveConsent(Context context, TaskResult consentResultSignature) {

    }

    public void uploadConsent(Context context, TaskResult taskResult) {
    }

    public void setUser(Context context, User user) {

    }

    @Override
    public String getUserEmail(Context context) {
        return null;
    }

    @Override
    public User getUser(Context context) {
        return null;
    }

    @Override
    public void setUserSharingScope(Context context, String userSharingScope) {

    }

    @Override
    public String getUserSharingScope(Context context) {
        return null;
    }

    @Override
    public ConsentSignatureBody loadLocalConsent(Context context) {
        return null;
    }

    @Override
    public boolean isConsented() {
        return false;
    }

    @Override
    public int getAppVersion() {
        return 68;
    }

    @Override
    public String getAppName() {
        return "WeSMA";
    }

    @Override
    public String getStudyName() {
        return "ML43702";
    }

    @Override
    public String getStudyId() {
        // An empty selection falls back to the fixed study id. For example, before any study is
        // picked, the selected id is empty and the default id is returned.
        return StudyManager.getInstance().getSelectedStudyId().isEmpty() ? "3b3b78a5-fa8c-40f7-a435-a9ad1811a221" : StudyManager.getInstance().getSelectedStudyId();
    }

    @Override
    public String getStudyVersion() {
        // Reads the key written by setCompliedTimeStudyVersion and yields an empty string until a
        // value is stored.
        return Prefs.getPreferences(true).getString("studyVersion", "");
    }

    @Override
    public String getDeviceId() {
        // The id is created once and persisted. The first call stores a random UUID, and every
        // later call returns that stored value unchanged.
        String deviceId = Prefs.getString(PrefKeys.DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            Prefs.putString(PrefKeys.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    @Override
    public String getSiteId() {
        // Site details come from the current user's data, so they reflect whatever the user module
        // holds when this is called.
        return MainApp.userModule.getUserData().getSiteId();
    }

    @Override
    public String getSiteName() {
        return MainApp.userModule.getUserData().getSiteName();
    }

    public String getAWSIDToken() {
        // Returns null when no token has been stored. The IRB variant below reads a separate key.
        return Prefs.getPreferences(true).getString("aws_id_token", null);
    }

    public String getAWSIDTokenIRB() {
        return Prefs.getPreferences(true).getString("aws_id_token_ibr", null);
    }

    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public String getBaseUrl() {

        // The country URL is used only if the country flag is true and the stored URL is
        // non-empty. When the flag is true but the stored URL is "", the default host is still
        // returned.
        if (Prefs.getPreferences(true).getBoolean("country", false) && !Prefs.getPreferences(true).getString("countryBaseURL", "").equals(""))
            return Prefs.getPreferences(true).getString("countryBaseURL", "");
        else
            return "https://api.study.example";
    }

    public ResourcePathManager.Resource getTasksAndSchedules() {
        return MainApp.appModule.getResourceProvider().getTasksAndSchedules();
    }

    @Override
    public boolean isApplangaEnable() {
        return true;
    }

    @Override
    public boolean isInstanceAppEnable() {
        StudyManager.getInstance().getSelectedStudyId().isEmpty();
        return false;
    }

}
