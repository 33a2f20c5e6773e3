// Stand-in for the FirebaseUI Firestore array: the live list of a query's document snapshots. It
// listens while it has change listeners and tells them after each new result.
package c.c.a.b;

import c.e.c.r.EventListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import c.e.c.r.k0.g0;
import c.e.c.r.v;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    /** Told when the list has changed. */
    public interface ChangeListener {
        void onDataChanged();
    }

    public final Query query;
    public final v metadataChanges;
    public final b_2<T> parser;
    public final List<DocumentSnapshot> snapshots = new ArrayList<>();
    public final List<ChangeListener> changeListeners = new ArrayList<>();
    public g0 registration;

    public c_2(Query query, v metadataChanges, b_2<T> parser) {
        this.query = query;
        this.metadataChanges = metadataChanges;
        this.parser = parser;
    }

    /** The snapshot at the position. */
    public DocumentSnapshot getSnapshot(int position) {
        return snapshots.get(position);
    }

    /** The model at the position. */
    public T getObject(int position) {
        return parser.parseSnapshot(getSnapshot(position));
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
        registration = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot result) {
                snapshots.clear();
                for (QueryDocumentSnapshot document : result) snapshots.add(document);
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
