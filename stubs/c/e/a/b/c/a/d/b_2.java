// Stand-in for Play services' GoogleSignInResult: the status of a sign-in and the chosen account.
package c.e.a.b.c.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status b;
    /** The chosen account, or null when sign-in failed. */
    public final GoogleSignInAccount c;

    public b_2(GoogleSignInAccount account, Status status) {
        b = status;
        c = account;
    }
}
