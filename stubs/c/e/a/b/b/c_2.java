// Stand-in for GoogleAnalytics: the analytics instance of the application. Nothing is sent.
package c.e.a.b.b;

import android.content.Context;

public class c_2 extends j {
    public static c_2 instance;

    public c_2(ContextHolder d) {
        super(d);
    }

    /** The instance for this application (a new one when the application changed). */
    public static synchronized c_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.d.context != application) {
            instance = new c_2(new ContextHolder(application));
        }
        return instance;
    }
}
