// Stand-in for AndroidX FragmentTransaction: wraps an android.app.FragmentTransaction.
package b.l.d;

import android.app.Fragment;
import android.app.FragmentTransaction;

public abstract class z {
    public final FragmentTransaction transaction;

    public z(r manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment under the tag, into the container view (0: a fragment with no view). */
    public z e(int containerId, Fragment fragment, String tag, int op) {
        if (containerId == 0) {
            transaction.add(fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        return this;
    }

    /** Replaces what the container holds with the fragment. */
    public z f(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int c() {
        return transaction.commit();
    }

    public int d() {
        return transaction.commitAllowingStateLoss();
    }
}
