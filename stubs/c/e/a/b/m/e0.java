// Stand-in for the Play services Task implementation: holds the outcome and a queue of listeners
// that run once the task completes.
package c.e.a.b.m;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class e0<T> extends Task<T> {
    /** A listener waiting for the task to complete. */
    public interface Entry<T> {
        void run(Task<T> task);
    }

    /** The listeners not yet run. */
    public static class Queue<T> {
        public final List<Entry<T>> entries = new ArrayList<>();

        public synchronized void b(Entry<T> entry) {
            entries.add(entry);
        }

        public synchronized List<Entry<T>> takeAll() {
            List<Entry<T>> taken = new ArrayList<>(entries);
            entries.clear();
            return taken;
        }
    }

    /** Holds weak references to listeners that are dropped when the activity stops. */
    public static class a_2 {
        public final List<WeakReference<?>> c = new ArrayList<>();

        public a_2(c.e.a.b.e.n.l.i_2 lifecycleFragment) {
        }
    }

    public final Queue<T> b = new Queue<>();
    public boolean complete;
    public T result;
    public Exception failure;

    @Override
    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (failure != null) throw new RuntimeException(failure);
        return result;
    }

    @Override
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (failure != null && type.isInstance(failure)) throw type.cast(failure);
        return getResult();
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        b.b(new t<>(j.a, listener));
        q();
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(final Executor executor, final OnSuccessListener<? super T> listener) {
        b.b(new Entry<T>() {
            @Override
            public void run(final Task<T> task) {
                if (task.isSuccessful()) executor.execute(() -> listener.d(task.getResult()));
            }
        });
        q();
        return this;
    }

    /** Runs the queued listeners if the task has completed. */
    public void q() {
        synchronized (this) {
            if (!complete) return;
        }
        for (Entry<T> entry : b.takeAll()) entry.run(this);
    }

    /** Completes the task with a result; returns false if it had already completed. */
    public boolean o(T value) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
        }
        q();
        return true;
    }

    /** Completes the task with a failure; returns false if it had already completed. */
    public boolean fail(Exception exception) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            failure = exception;
        }
        q();
        return true;
    }
}
