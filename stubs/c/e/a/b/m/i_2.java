// Stand-in for the Play services TaskCompletionSource: a task whose result the caller sets.
package c.e.a.b.m;

public class i_2<T> {
    public final e0<T> a = new e0<>();

    /** Sets the result unless the task already completed; returns whether it was set. */
    public boolean b(T result) {
        return a.o(result);
    }
}
