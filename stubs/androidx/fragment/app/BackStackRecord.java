// Stand-in for AndroidX BackStackRecord: a transaction of the given fragment manager.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }
}
