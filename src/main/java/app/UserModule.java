package app;

import org.joda.time.DateTime;

import prefs.Prefs;

/**
 * This build has no sign-in: the first start records its day as the enrollment date.
 */
public class UserModule {
    private final UserData userData = new UserData();

    public UserModule() {
        if (Prefs.getPreferences(true).getString(UserData.ENROLLMENT_DATE, null) == null) {
            Prefs.getPreferences(true).edit().putString(UserData.ENROLLMENT_DATE, DateTime.now().toString()).apply();
        }
    }

    public UserData getUserData() {
        return userData;
    }
}
