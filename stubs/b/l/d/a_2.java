// Stand-in for AndroidX BackStackRecord: a transaction of the given fragment manager.
package b.l.d;

public class a_2 extends z {
    public a_2(r manager) {
        super(manager);
    }
}
