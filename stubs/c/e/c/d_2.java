// Stand-in for FirebaseApp: the app's Firebase context and its components (here Crashlytics).
package c.e.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    /** The app's components, looked up by class. */
    public static class Components {
        public final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }

    public static d_2 instance;

    /** The application context. */
    public final Context a;
    public final Components d = new Components();
    public boolean deleted;

    public d_2(Context context) {
        a = context;
        d.components.put(c.e.c.n.d_2.class, new c.e.c.n.d_2(this));
    }

    /** Initializes the app for this application (again when the application changed). */
    public static synchronized d_2 g(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.a != application) {
            instance = new d_2(application);
        }
        return instance;
    }

    /** The initialized app. */
    public static synchronized d_2 c() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized; call g(Context) first.");
        }
        return instance;
    }

    /** Checks that the app was not deleted. */
    public void a() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }
}
