// Stand-in for the Firestore client: holds the documents in memory, applies writes and tells every
// listening query its new result through the async queue (on the main looper).
package c.e.c.r.k0;

import c.e.c.r.m0.Document;
import c.e.c.r.m0.DocumentKey;
import c.e.c.r.m0.ResourcePath;
import c.e.c.r.p0.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a0 {
    public final Map<ResourcePath, Document> documents = new HashMap<>();
    public final List<l0> listeners = new ArrayList<>();
    public d_2 c_4 = new d_2();
    public boolean terminated;

    /** Checks that the client is still usable. */
    public void b() {
        if (terminated) throw new IllegalStateException("The client has already been terminated");
    }

    /** The query's current result. */
    public ViewSnapshot snapshot(k0 query) {
        return new ViewSnapshot(query, query.run(documents.values()));
    }

    /** Writes the whole document (creating it if needed). */
    public void set(ResourcePath path, Map<String, Object> data) {
        documents.put(path, new Document(new DocumentKey(path), data));
        dispatch();
    }

    /** Merges the fields into the document; false if there is no such document. */
    public boolean update(ResourcePath path, Map<String, Object> fields) {
        Document current = documents.get(path);
        if (current == null) return false;
        Map<String, Object> data = new HashMap<>(current.data);
        data.putAll(fields);
        set(path, data);
        return true;
    }

    public void delete(ResourcePath path) {
        if (documents.remove(path) != null) dispatch();
    }

    /** Registers the listener and delivers its first snapshot. */
    public void listen(l0 queryListener) {
        listeners.add(queryListener);
        queryListener.onViewSnapshot(snapshot(queryListener.query));
    }

    public void stopListening(l0 queryListener) {
        listeners.remove(queryListener);
    }

    /** Queues each listening query's result as it is now. */
    public void dispatch() {
        for (final l0 queryListener : new ArrayList<>(listeners)) {
            final ViewSnapshot snapshot = snapshot(queryListener.query);
            c_4.a(new Runnable() {
                @Override
                public void run() {
                    queryListener.onViewSnapshot(snapshot);
                }
            });
        }
    }
}
