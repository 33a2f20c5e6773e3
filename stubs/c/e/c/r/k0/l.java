// Stand-in for the Firestore async event listener: hands events to a listener on an executor
// until muted.
package c.e.c.r.k0;

import c.e.c.r.EventListener;

import java.util.concurrent.Executor;

public class l<T> implements EventListener<T> {
    public final Executor executor;
    public final EventListener<T> listener;
    public volatile boolean muted;

    public l(Executor executor, EventListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(final T value) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!muted) listener.onEvent(value);
            }
        });
    }

    /** Stops all further events. */
    public void mute() {
        muted = true;
    }
}
