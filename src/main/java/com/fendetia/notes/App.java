/*
 * Runs once at process start: it points the shared PrefsManager at this package's private
 * "_preferences" file before any saveInt can need it, and stores c_2.a(this) in the static
 * analytics field.
 */
package com.fendetia.notes;

import android.app.Application;

import app.prefs.PrefsManager;
import c.e.a.b.b.c_2;
import c.e.a.b.b.h_2;

public class App extends Application {
    public static c_2 analytics = null;
    public static h_2 tracker = null;
    public static LockPasswordInfo lockPasswordInfo = null;
    public boolean sendAppInfo = true;

    @Override
    public void onCreate() {
        super.onCreate();

        PrefsManager prefsManager = PrefsManager.getInstance();
        prefsManager.preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        analytics = c_2.a(this);
    }
}
