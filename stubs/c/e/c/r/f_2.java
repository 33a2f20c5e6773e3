// Stand-in for the Firestore one-shot document read (the listener behind DocumentReference.get()):
// the first event removes the registration and becomes the result.
package c.e.c.r;

public class f_2 implements EventListener<i_2> {
    public final c.e.a.b.m.i_2<i_2> resultSource;
    public final c.e.a.b.m.i_2<?> registrationSource;
    public final f0 source;

    public f_2(c.e.a.b.m.i_2<i_2> resultSource, c.e.a.b.m.i_2<?> registrationSource, f0 source) {
        this.resultSource = resultSource;
        this.registrationSource = registrationSource;
        this.source = source;
    }

    @Override
    public void onEvent(i_2 snapshot) {
        ((c.e.c.r.k0.g0) registrationSource.a.i()).remove();
        resultSource.b(snapshot);
    }
}
