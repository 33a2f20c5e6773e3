// Stand-in for FirebaseCrashlytics: holds its core, which holds the data-collection setting.
package c.e.c.n;

import c.e.c.n.e.k.g0;

public class d_2 {
    public final g0 a;

    public d_2(c.e.c.d_2 app) {
        a = new g0(app);
    }
}
