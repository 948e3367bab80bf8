package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; init is called once at start with the application context.
 */
public class Prefs {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * @param secure kept for the callers; this build keeps all preferences in one private file.
     */
    public static SharedPreferences getPreferences(boolean secure) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String getString(PrefKey key, String defaultValue) {
        return getPreferences(true).getString(key.name, defaultValue);
    }

    public static void putString(PrefKey key, String value) {
        getPreferences(true).edit().putString(key.name, value).apply();
    }
}
