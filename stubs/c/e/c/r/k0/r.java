// Stand-in for the Firestore event manager; only its listen options (r.a_2) are used.
package c.e.c.r.k0;

public class r {
    /** Listen options: a document metadata changes, b query metadata changes, c wait for sync.
     *  The in-memory store has no metadata-only changes, so they change nothing. */
    public static class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
