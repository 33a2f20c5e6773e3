// Stand-in for the Firestore DocumentReference: its subcollections, delete, update, id and path.
package c.e.c.r;

import app.util.Helpers;
import c.e.c.r.m0.DocumentKey;

import java.util.Map;

public class h_2 {
    public final DocumentKey a;
    public final n b;

    public h_2(DocumentKey a, n b) {
        if (!a.b.isDocumentPath()) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + a.b.canonical() + " has " + a.b.length());
        }
        this.a = a;
        this.b = b;
    }

    /** The subcollection at the relative path. */
    public c_2 a(String path) {
        return new c_2(a.b.append(path), b);
    }

    /** Deletes the document (nothing to do if it does not exist). */
    public c.e.a.b.m.h_2<Void> b() {
        b.h.delete(a.b);
        return Helpers.forResult(null);
    }

    /** The document id. */
    public String c() {
        return a.b.last();
    }

    /** The path, e.g. "notes/uid/data/id". */
    public String d() {
        return a.b.canonical();
    }

    /** Merges the fields into the document; the task fails if the document does not exist. */
    public c.e.a.b.m.h_2<Void> e(Map<String, Object> fields) {
        if (b.h.update(a.b, UserDataReader.toData(fields))) return Helpers.forResult(null);
        return Helpers.forException(new IllegalStateException("NOT_FOUND: No document to update: " + d()));
    }
}
