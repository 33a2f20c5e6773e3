// Stand-in for the Firestore view snapshot: the documents of a query at one moment, in order.
package c.e.c.r.k0;

import c.e.c.r.m0.Document;

import java.util.List;

public class ViewSnapshot {
    public final k0 query;
    public final List<Document> documents;

    public ViewSnapshot(k0 query, List<Document> documents) {
        this.query = query;
        this.documents = documents;
    }
}
