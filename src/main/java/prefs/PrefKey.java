package prefs;

/**
 * The name of a preference.
 */
public class PrefKey {
    final String name;

    public PrefKey(String name) {
        this.name = name;
    }
}
