// Stand-in for the FirebaseUI Firestore array: the live list of a query's document snapshots. It
// listens while it has change listeners and tells them after each new result.
package c.c.a.b;

import c.e.c.r.EventListener;
import c.e.c.r.a0;
import c.e.c.r.b0;
import c.e.c.r.i_2;
import c.e.c.r.k0.g0;
import c.e.c.r.v;
import c.e.c.r.z;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    /** Told when the list has changed. */
    public interface ChangeListener {
        void onDataChanged();
    }

    public final z query;
    public final v metadataChanges;
    public final b_2<T> parser;
    public final List<i_2> snapshots = new ArrayList<>();
    public final List<ChangeListener> changeListeners = new ArrayList<>();
    public g0 registration;

    public c_2(z query, v metadataChanges, b_2<T> parser) {
        this.query = query;
        this.metadataChanges = metadataChanges;
        this.parser = parser;
    }

    /** The snapshot at the position. */
    public i_2 d(int position) {
        return snapshots.get(position);
    }

    /** The model at the position. */
    public T getObject(int position) {
        return parser.parseSnapshot(d(position));
    }

    public int size() {
        return snapshots.size();
    }

    /** Adds the listener (once) and starts listening if not yet. */
    public void addChangeListener(ChangeListener listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
        startListening();
    }

    /** Removes the listener; with none left it stops listening and empties the list. */
    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
        if (changeListeners.isEmpty()) stopListening();
    }

    public void startListening() {
        if (registration != null) return;
        registration = query.addSnapshotListener(new EventListener<b0>() {
            @Override
            public void onEvent(b0 result) {
                snapshots.clear();
                for (a0 document : result) snapshots.add(document);
                for (ChangeListener listener : new ArrayList<>(changeListeners)) listener.onDataChanged();
            }
        });
    }

    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        snapshots.clear();
    }
}
