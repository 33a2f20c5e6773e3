// Stand-in for AndroidX FragmentTransaction: wraps an android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;

public abstract class FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public FragmentTransaction(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment under the tag, into the container view (0: a fragment with no view). */
    public FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (containerId == 0) {
            transaction.add(fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        return this;
    }

    /** Replaces what the container holds with the fragment. */
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
