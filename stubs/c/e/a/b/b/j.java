// Stand-in for Google Analytics' base class: holds the analytics context.
package c.e.a.b.b;

import android.content.Context;

public class j {
    /** The context that analytics works in. */
    public static class ContextHolder {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public final ContextHolder d;

    public j(ContextHolder d) {
        this.d = d;
    }
}
