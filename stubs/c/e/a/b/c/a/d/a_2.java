// Stand-in for Play services' GoogleSignInClient: the context and options of a Google sign-in.
package c.e.a.b.c.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public final Context a;
    public final GoogleSignInOptions c_4;

    public a_2(Activity activity, GoogleSignInOptions options) {
        a = activity;
        c_4 = options;
    }

    /** Which sign-in implementation is available: 2, the plain sign-in intent. */
    public int c() {
        return 2;
    }
}
