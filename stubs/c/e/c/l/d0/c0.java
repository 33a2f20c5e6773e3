// Stand-in for Firebase Auth's user implementation: a user whose c_4 holds the uid and e-mail.
package c.e.c.l.d0;

import com.google.firebase.auth.FirebaseUser;

public class c0 extends FirebaseUser {
    /** The user's identity. */
    public static class UserInfo {
        /** The uid. */
        public final String b;
        /** The e-mail address. */
        public final String f;

        public UserInfo(String uid, String email) {
            b = uid;
            f = email;
        }
    }

    public final UserInfo c_4;

    public c0(String uid, String email) {
        c_4 = new UserInfo(uid, email);
    }
}
