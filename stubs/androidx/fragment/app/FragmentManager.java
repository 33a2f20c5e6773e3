// Stand-in for AndroidX FragmentManager: wraps the activity's android.app.FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
