// Stand-in for FirebaseFirestore: one in-memory store per running app (per Application instance,
// so each Robolectric test starts empty while all screens of one run share it).
package com.google.firebase.firestore;

import c.e.c.r.UserDataReader;

import android.app.ActivityThread;

import c.e.c.r.m0.ResourcePath;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseFirestore {
    public static final Map<Object, FirebaseFirestore> instances = new WeakHashMap<>();

    /** The client that holds the documents. */
    public final c.e.c.r.k0.a0 h = new c.e.c.r.k0.a0();
    /** Turns the app's values into stored values. */
    public final UserDataReader f = new UserDataReader();

    /** The instance of the current Application. */
    public static synchronized FirebaseFirestore getInstance() {
        Object application = ActivityThread.currentApplication();
        FirebaseFirestore firestore = instances.get(application);
        if (firestore == null) {
            firestore = new FirebaseFirestore();
            instances.put(application, firestore);
        }
        return firestore;
    }

    /** The collection at the path, e.g. "notes" or "notes/uid/data". */
    public CollectionReference collection(String path) {
        return new CollectionReference(ResourcePath.fromString(path), this);
    }
}
