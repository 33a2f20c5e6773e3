// Stand-in for the Firestore async queue: runs its work later, in order, on the main looper.
package c.e.c.r.p0;

import c.e.a.b.m.j;

public class d_2 {
    /** Queues the runnable; it runs when the main looper next gets to it. */
    public void a(Runnable runnable) {
        j.a.execute(runnable);
    }
}
