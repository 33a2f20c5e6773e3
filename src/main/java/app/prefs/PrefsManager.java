/*
 * Lazily creates one shared PrefsManager; its preferences field must be assigned before saveInt,
 * which writes one int and commits it with apply, without waiting for disk.
 */
package app.prefs;

import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance = null;
    public SharedPreferences preferences;

    public static PrefsManager getInstance() {
        if (instance == null)
            instance = new PrefsManager();
        return instance;
    }
    public synchronized void saveInt(String key, int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
