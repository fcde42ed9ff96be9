package storage;

import android.content.SharedPreferences;

/**
 * Reads and writes theme indices in the SharedPreferences file its caller opens (the
 * "storage_preference" file).
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
