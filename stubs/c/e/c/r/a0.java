// Stand-in for the Firestore QueryDocumentSnapshot: a document of a query result.
package c.e.c.r;

import c.e.c.r.m0.DocumentKey;

import java.util.Map;

public class a0 extends i_2 {
    public a0(n firestore, DocumentKey key, Map<String, Object> data) {
        super(firestore, key, data);
    }
}
