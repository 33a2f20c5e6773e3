// Stand-in for the Firestore listener registration: remove() stops the listener.
package c.e.c.r.k0;

public class g0 {
    public final a0 client;
    public final l0 queryListener;
    public final l<?> asyncListener;

    public g0(a0 client, l0 queryListener, l<?> asyncListener) {
        this.client = client;
        this.queryListener = queryListener;
        this.asyncListener = asyncListener;
    }

    /** No more events reach the listener; the client drops it in queue order. */
    public void remove() {
        asyncListener.mute();
        client.c_4.a(new Runnable() {
            @Override
            public void run() {
                client.stopListening(queryListener);
            }
        });
    }
}
