// Stand-in for Firebase Auth's FirebaseUser: the signed-in user (see c.e.c.l.d0.c0).
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
