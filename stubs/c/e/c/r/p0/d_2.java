// Stand-in for the Firestore async queue: runs its work later, in order, on the main looper.
package c.e.c.r.p0;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public Handler handler;

    /** Queues the runnable; it runs when the main looper next gets to it. */
    public void a(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
