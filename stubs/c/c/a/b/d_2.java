// Stand-in for the FirebaseUI FirestoreRecyclerOptions: the snapshot array an adapter shows.
package c.c.a.b;

public class d_2<T> {
    public final c_2<T> snapshots;

    /** The other two arguments (a lifecycle owner and its like) are null in the app. */
    public d_2(c_2<T> snapshots, Object unusedSecond, Object unusedThird) {
        this.snapshots = snapshots;
    }
}
