// Stand-in for Play services' LifecycleCallback: hands out the one lifecycle fragment of an
// activity.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import c.e.a.b.e.n.l.i_2;

import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    public static final Map<Activity, i_2> fragments = new WeakHashMap<>();

    public static i_2 c(Activity activity) {
        synchronized (fragments) {
            i_2 fragment = fragments.get(activity);
            if (fragment == null) {
                fragment = new i_2();
                fragments.put(activity, fragment);
            }
            return fragment;
        }
    }
}
