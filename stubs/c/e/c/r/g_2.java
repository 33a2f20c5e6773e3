// Stand-in for the Firestore document listener adapter: turns a view snapshot of a document query
// into that document's snapshot (its fields, or none if missing).
package c.e.c.r;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import c.e.c.r.k0.ViewSnapshot;
import c.e.c.r.m0.Document;

import java.util.Map;

public class g_2 implements EventListener<ViewSnapshot> {
    public final DocumentReference document;
    public final f_2 listener;

    public g_2(DocumentReference document, f_2 listener) {
        this.document = document;
        this.listener = listener;
    }

    @Override
    public void onEvent(ViewSnapshot snapshot) {
        Map<String, Object> data = null;
        for (Document candidate : snapshot.documents) {
            if (candidate.key.equals(document.a)) data = candidate.data;
        }
        listener.onEvent(new DocumentSnapshot(document.b, document.a, data));
    }
}
