// Stand-in for the Crashlytics core: holds the data-collection arbiter. Nothing is reported.
package c.e.c.n.e.k;

public class g0 {
    public final m0 c_4;

    public g0(c.e.c.d_2 app) {
        c_4 = new m0(app);
    }
}
