// Stand-in for the Firestore query listener: passes on a query's snapshots when they differ from
// the last one passed on.
package c.e.c.r.k0;

import c.e.c.r.EventListener;

public class l0 {
    public final k0 query;
    public final r.a_2 options;
    public final EventListener<ViewSnapshot> listener;
    public ViewSnapshot lastSnapshot;

    public l0(k0 query, r.a_2 options, EventListener<ViewSnapshot> listener) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    public void onViewSnapshot(ViewSnapshot snapshot) {
        if (lastSnapshot != null && lastSnapshot.documents.equals(snapshot.documents)) return;
        lastSnapshot = snapshot;
        listener.onEvent(snapshot);
    }
}
