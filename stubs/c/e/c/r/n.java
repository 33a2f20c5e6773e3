// Stand-in for FirebaseFirestore: one in-memory store per running app (per Application instance,
// so each Robolectric test starts empty while all screens of one run share it).
package c.e.c.r;

import android.app.ActivityThread;

import c.e.c.r.m0.ResourcePath;

import java.util.Map;
import java.util.WeakHashMap;

public class n {
    public static final Map<Object, n> instances = new WeakHashMap<>();

    /** The client that holds the documents. */
    public final c.e.c.r.k0.a0 h = new c.e.c.r.k0.a0();
    /** Turns the app's values into stored values. */
    public final UserDataReader f = new UserDataReader();

    /** The instance of the current Application. */
    public static synchronized n b() {
        Object application = ActivityThread.currentApplication();
        n firestore = instances.get(application);
        if (firestore == null) {
            firestore = new n();
            instances.put(application, firestore);
        }
        return firestore;
    }

    /** The collection at the path, e.g. "notes" or "notes/uid/data". */
    public c_2 a(String path) {
        return new c_2(ResourcePath.fromString(path), this);
    }
}
