// Stand-in for the Play services completion-listener entry: runs an OnCompleteListener on its
// executor once the task completes.
package c.e.a.b.m;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class t<T> implements e0.Entry<T> {
    public final Executor executor;
    public final OnCompleteListener<T> listener;

    public t(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(final Task<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
