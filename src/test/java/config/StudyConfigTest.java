/*
 * Checks StudyConfig, which MainApp.onCreate builds under Robolectric, against values placed in
 * the shared preferences and the files directory. It covers the study id fallback, the choice
 * between a stored and a bundled study version, a device id created once, and base URL selection.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.thread.TURBO.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.researchstack.backbone.ResourcePathManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import prefs.PrefKeys;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StudyConfigTest {
    /**
     * Name of the bundled version folder that the version test creates under the study's files
     * directory.
     */
    private static final String BUNDLED = "cbd02c10-ef9e-41ff-8a21-9a12e9dce073";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Relies on MainApp.onCreate having run; the cast reaches methods such as getBaseUrl that
     * AppConfig does not declare.
     */
    private final StudyConfig config = (StudyConfig) MainApp.appModule.getAppConfig();
    private final SharedPreferences prefs = Prefs.getPreferences(true);

    @Test
    public void studyIdFallsBackToTheFixedIdWhileNoStudyIsSelected() {
        assertEquals("3b3b78a5-fa8c-40f7-a435-a9ad1811a221", config.getStudyId());
        // A stored selectedStudyId is expected to replace the fixed id.
        prefs.edit().putString("selectedStudyId", "study-2").commit();
        assertEquals("study-2", config.getStudyId());
    }

    @Test
    public void bundledStudyVersionIsTakenOnlyWhenItsFolderExists() {
        // With no bundled folder present, the stored "v1" is expected to win and be copied into
        // ResourcePathManager.studyVersion.
        prefs.edit().putString("studyVersion", "v1").commit();
        config.setCompliedTimeStudyVersion(context);
        assertEquals("v1", ResourcePathManager.studyVersion);
        // Creates files/<study id>/<BUNDLED>, after which the same call is expected to switch both
        // the config and ResourcePathManager to the bundled version.
        new File(context.getFilesDir(), config.getStudyId() + "/" + BUNDLED).mkdirs();
        config.setCompliedTimeStudyVersion(context);
        assertEquals(BUNDLED, config.getStudyVersion());
        assertEquals(BUNDLED, ResourcePathManager.studyVersion);
    }

    @Test
    public void deviceIdIsMadeOnceAndThenStays() {
        // The first call creates the id; the next must return the same value, and it must be
        // stored under PrefKeys.DEVICE_ID.
        String deviceId = config.getDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, config.getDeviceId());
        assertEquals(deviceId, Prefs.getString(PrefKeys.DEVICE_ID, null));
    }

    @Test
    public void baseUrlIsTheCountryUrlOnlyWithTheFlagAndAStoredUrl() {
        // A stored country URL alone is not enough: the default URL is expected until the country
        // flag is true, and again once the country URL is empty.
        prefs.edit().putString("countryBaseURL", "https://de.study.example").commit();
        assertEquals("https://api.study.example", config.getBaseUrl());
        prefs.edit().putBoolean("country", true).commit();
        assertEquals("https://de.study.example", config.getBaseUrl());
        prefs.edit().putString("countryBaseURL", "").commit();
        assertEquals("https://api.study.example", config.getBaseUrl());
    }
}
