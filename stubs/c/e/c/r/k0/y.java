// Stand-in for the Firestore listen task: registers the query listener with the client, which
// delivers the first snapshot at once.
package c.e.c.r.k0;

public class y implements Runnable {
    public final a0 client;
    public final l0 queryListener;

    public y(a0 client, l0 queryListener) {
        this.client = client;
        this.queryListener = queryListener;
    }

    @Override
    public void run() {
        client.listen(queryListener);
    }
}
