// Stand-in for the Crashlytics data-collection arbiter: whether crash data may be collected, kept
// in SharedPreferences, with a task that completes while collection is enabled.
package c.e.c.n.e.k;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class m0 {
    public static final String KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final c.e.c.d_2 b;
    public final Object c_4 = new Object();
    /** Completes while data collection is enabled. */
    public com.google.android.gms.tasks.TaskCompletionSource<Void> d = new com.google.android.gms.tasks.TaskCompletionSource<>();
    /** Whether d has been completed. */
    public boolean e;
    /** The setting chosen at run time, or null to follow the manifest. */
    public Boolean g;

    public m0(c.e.c.d_2 app) {
        b = app;
        a = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        g = a.contains(KEY) ? Boolean.valueOf(a.getBoolean(KEY, true)) : null;
        if (b()) {
            d.b(null);
            e = true;
        }
    }

    /** The manifest's meta-data setting, or null when it has none. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(KEY)) {
                return metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest setting
        }
        return null;
    }

    /** Whether data collection is enabled. */
    public boolean b() {
        Boolean enabled = g != null ? g : a(b.a);
        return enabled == null || enabled;
    }
}
