// Stand-in for the Firestore CollectionReference: its documents, adding one with a new id, and the
// checks a query's where() makes.
package com.google.firebase.firestore;

import c.e.c.r.UserDataReader;

import app.util.Helpers;
import c.e.c.r.k0.k0;
import c.e.c.r.m0.DocumentKey;
import c.e.c.r.m0.ResourcePath;
import c.e.c.r.m0.j;

import java.util.Random;

public class CollectionReference extends Query {
    public static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final Random random = new Random();

    public CollectionReference(ResourcePath path, FirebaseFirestore firestore) {
        super(k0.a(path), firestore);
        if (path.isDocumentPath()) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + path.canonical() + " has " + path.length());
        }
    }

    /** The document with that id (or relative path). */
    public DocumentReference document(String id) {
        return new DocumentReference(new DocumentKey(a.e.append(id)), b);
    }

    /** Adds the model as a new document with a random id; the task's result is its reference. */
    public com.google.android.gms.tasks.Task<DocumentReference> add(Object model) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(random.nextInt(ID_CHARACTERS.length())));
        }
        DocumentReference document = document(id.toString());
        b.h.set(document.a.b, UserDataReader.toData(model));
        return Helpers.forResult(document);
    }

    /** The value of a document id (an id in this collection, or a document reference) for a
     *  filter on the key field. */
    public c.e.d.a.s d(Object documentId) {
        if (documentId instanceof String) {
            if (((String) documentId).isEmpty()) {
                throw new IllegalArgumentException("Invalid query. When querying with FieldPath.documentId() you must provide a valid document ID, but it was an empty string.");
            }
            return new c.e.d.a.s(a.e.append((String) documentId));
        }
        if (documentId instanceof DocumentReference) {
            return new c.e.d.a.s(((DocumentReference) documentId).a.b);
        }
        throw new IllegalArgumentException("Invalid query. When querying with FieldPath.documentId() you must provide a valid String or DocumentReference, but it was of type: "
                + (documentId == null ? "null" : documentId.getClass().getName()));
    }

    /** Checks that the first ordering is on the inequality field. */
    public void f(j orderBy, j inequality) {
        if (!orderBy.equals(inequality)) {
            throw new IllegalArgumentException(String.format(
                    "Invalid query. You have a where filter with an inequality (<, <=, >, or >=) on field '%s' and so you must also use '%s' as your first orderBy() field, but your first orderBy() is on field '%s' instead.",
                    inequality.i(), inequality.i(), orderBy.i()));
        }
    }
}
