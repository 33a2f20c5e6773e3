// Stand-in for the Play services OnCompleteListener: told when a task completes.
package c.e.a.b.m;

public interface c_2<T> {
    void a(h_2<T> task);
}
