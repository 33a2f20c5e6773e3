// Stand-in for AndroidX FragmentManager: wraps the activity's android.app.FragmentManager.
package b.l.d;

import android.app.Fragment;
import android.app.FragmentManager;

public class r {
    public final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under this tag, or null. */
    public Fragment H(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
