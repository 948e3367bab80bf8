/*
 * Abstract contract for a study build: app and study names, ids and versions, device and site ids,
 * feature switches, and the user's email, sharing scope and consent, several of which need a
 * Context to reach stored data. MainApp.onCreate calls setCompliedTimeStudyVersion once, right
 * after building the app module. TaskScheduleManager opens getTasksAndSchedules to read the
 * schedule list.
 */
package app;

import android.content.Context;

import org.researchstack.backbone.ResourcePathManager;
import org.researchstack.backbone.model.ConsentSignatureBody;
import org.researchstack.backbone.model.User;

/**
 * What a study build configures: its names, ids, versions and user settings.
 */
public abstract class AppConfig {

    public abstract void setCompliedTimeStudyVersion(Context context);

    public abstract ResourcePathManager.Resource getTasksAndSchedules();

    public abstract String getUserEmail(Context context);

    public abstract User getUser(Context context);

    public abstract void setUserSharingScope(Context context, String userSharingScope);

    public abstract String getUserSharingScope(Context context);

    public abstract ConsentSignatureBody loadLocalConsent(Context context);

    public abstract boolean isConsented();

    public abstract int getAppVersion();

    public abstract String getAppName();

    public abstract String getStudyName();

    public abstract String getStudyId();

    public abstract String getStudyVersion();

    public abstract String getDeviceId();

    public abstract String getSiteId();

    public abstract String getSiteName();

    public abstract boolean isApplangaEnable();

    public abstract boolean isInstanceAppEnable();
}
