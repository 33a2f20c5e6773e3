// Stand-in for the Firestore QueryDocumentSnapshot: a document of a query result.
package com.google.firebase.firestore;

import c.e.c.r.m0.DocumentKey;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    public QueryDocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Map<String, Object> data) {
        super(firestore, key, data);
    }
}
