// Stand-in for the Play services completion-listener entry: runs an OnCompleteListener on its
// executor once the task completes.
package c.e.a.b.m;

import java.util.concurrent.Executor;

public class t<T> implements e0.Entry<T> {
    public final Executor executor;
    public final c_2<T> listener;

    public t(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(final h_2<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(task);
            }
        });
    }
}
