// Stand-in for Play services' GoogleSignInAccount: the account that the user chose. In this
// stand-in the id token is the account's e-mail.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** The id token. */
    public final String d;
    public final String email;

    public GoogleSignInAccount(String idToken, String email) {
        d = idToken;
        this.email = email;
    }
}
