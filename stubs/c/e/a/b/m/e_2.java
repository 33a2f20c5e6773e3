// Stand-in for the Play services OnSuccessListener: told the result of a task that succeeded.
package c.e.a.b.m;

public interface e_2<T> {
    void d(T result);
}
