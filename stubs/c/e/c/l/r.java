// Stand-in for Firebase Auth's GoogleAuthCredential: the tokens that Google sign-in hands over.
package c.e.c.l;

public class r {
    public final String idToken;
    public final String accessToken;

    public r(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
