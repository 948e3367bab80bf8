/*
 * Preference keys; DEVICE_ID holds the device id StudyConfig creates once.
 */
package prefs;

public class PrefKeys {
    public static final PrefKey DEVICE_ID = new PrefKey("device_id");
}
