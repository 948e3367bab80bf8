/*
 * Reads the enrollment date and site fields from the shared preferences on every call, so later
 * writes show up at once.
 */
package app;

import org.joda.time.DateTime;

import prefs.Prefs;

/**
 * The user's data as kept in the preferences.
 */
public class UserData {
    /**
     * UserModule's constructor writes this key when it is absent, so getEnrollmentDate relies on
     * that module being built first.
     */
    static final String ENROLLMENT_DATE = "enrollmentDate";

    public DateTime getEnrollmentDate() {
        return DateTime.parse(Prefs.getPreferences(true).getString(ENROLLMENT_DATE, null));
    }

    public String getSiteId() {
        return Prefs.getPreferences(true).getString("siteId", null);
    }

    public String getSiteName() {
        return Prefs.getPreferences(true).getString("siteName", null);
    }
}
