// Stand-in for Play services' sign-in helper: builds the sign-in Intent and reads its result.
// The host that answers the Intent hands back the chosen account's e-mail as the extra
// AccountManager.KEY_ACCOUNT_NAME ("authAccount").
package c.e.a.b.c.a.d.c;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class g_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** Logs the sign-in steps. */
    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void a(String message) {
            Log.d(tag, message);
        }
    }

    public static final Logger a = new Logger("GoogleSignIn");

    /** The Intent that asks the user to choose an account. */
    public static Intent b(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent()");
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /** Reads the sign-in result that came back for the Intent. */
    public static c.e.a.b.c.a.d.b_2 a(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null || email.trim().isEmpty()) {
            return new c.e.a.b.c.a.d.b_2(null, new Status(Status.SIGN_IN_FAILED, "No account was chosen."));
        }
        email = email.trim();
        return new c.e.a.b.c.a.d.b_2(new GoogleSignInAccount(email, email), new Status(Status.SUCCESS, null));
    }
}
