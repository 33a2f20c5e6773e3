// Stand-in for the Firestore DocumentReference: its subcollections, delete, update, id and path.
package com.google.firebase.firestore;

import c.e.c.r.UserDataReader;

import app.util.Helpers;
import c.e.c.r.m0.DocumentKey;

import java.util.Map;

public class DocumentReference {
    public final DocumentKey a;
    public final FirebaseFirestore b;

    public DocumentReference(DocumentKey a, FirebaseFirestore b) {
        if (!a.b.isDocumentPath()) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + a.b.canonical() + " has " + a.b.length());
        }
        this.a = a;
        this.b = b;
    }

    /** The subcollection at the relative path. */
    public CollectionReference collection(String path) {
        return new CollectionReference(a.b.append(path), b);
    }

    /** Deletes the document (nothing to do if it does not exist). */
    public com.google.android.gms.tasks.Task<Void> delete() {
        b.h.delete(a.b);
        return Helpers.forResult(null);
    }

    /** The document id. */
    public String getId() {
        return a.b.last();
    }

    /** The path, e.g. "notes/uid/data/id". */
    public String getPath() {
        return a.b.canonical();
    }

    /** Merges the fields into the document; the task fails if the document does not exist. */
    public com.google.android.gms.tasks.Task<Void> update(Map<String, Object> fields) {
        if (b.h.update(a.b, UserDataReader.toData(fields))) return Helpers.forResult(null);
        return Helpers.forException(new IllegalStateException("NOT_FOUND: No document to update: " + getPath()));
    }
}
