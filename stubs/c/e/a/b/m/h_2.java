// Stand-in for the Google Play services Task API (com.google.android.gms.tasks.Task): the result of
// an asynchronous call, with listeners that run once it completes.
package c.e.a.b.m;

import java.util.concurrent.Executor;

public abstract class h_2<T> {
    /** Whether the task completed with a result. */
    public abstract boolean l();

    /** The result; throws the failure wrapped in a RuntimeException when the task failed. */
    public abstract T i();

    /** The result, or the failure itself when it is of the given type. */
    public abstract <X extends Throwable> T j(Class<X> type) throws X;

    /** Adds a listener that runs on the main thread once the task completes. */
    public abstract h_2<T> b(c_2<T> listener);

    /** Adds a listener that runs on the executor once the task succeeds. */
    public abstract h_2<T> d(Executor executor, e_2<? super T> listener);
}
