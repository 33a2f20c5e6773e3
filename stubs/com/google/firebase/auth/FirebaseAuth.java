// Stand-in for Firebase Auth: signs in with the Google credential's id token, which in this
// stand-in is the chosen account's e-mail. The signed-in e-mail is kept like a device session in
// the current Application's SharedPreferences; the uid is a stable hash of the e-mail.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.Helpers;
import com.google.android.gms.tasks.Task;
import c.e.c.l.d0.c0;
import com.google.firebase.auth.FirebaseUser;
import c.e.c.l.r;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FirebaseAuth {
    public static final String PREFS_NAME = "firebase_auth";
    public static final String KEY_EMAIL = "email";

    public static FirebaseAuth instance;

    /** The Application whose session f shows. */
    public Application application;
    /** The current user, or null when signed out. */
    public FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        Application current = ActivityThread.currentApplication();
        if (instance.application != current) {
            instance.application = current;
            String email = current == null ? null : instance.prefs().getString(KEY_EMAIL, null);
            instance.currentUser = email == null ? null : userFor(email);
        }
        return instance;
    }

    /** Signs in with the credential; the task completes with the signed-in user. */
    public Task<Object> signInWithCredential(r credential) {
        String email = credential.idToken;
        if (email == null || email.trim().isEmpty()) {
            return Helpers.forException(new IllegalArgumentException("The credential has no id token."));
        }
        email = email.trim();
        c0 user = userFor(email);
        synchronized (FirebaseAuth.class) {
            currentUser = user;
            if (application != null) prefs().edit().putString(KEY_EMAIL, email).commit();
        }
        return Helpers.forResult(user);
    }

    /** Signs out. */
    public void signOut() {
        synchronized (FirebaseAuth.class) {
            currentUser = null;
            if (application != null) prefs().edit().remove(KEY_EMAIL).commit();
        }
    }

    public SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static c0 userFor(String email) {
        return new c0(uidFor(email), email);
    }

    /** A stable uid for the e-mail: hex of its SHA-1, 28 characters. */
    public static String uidFor(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) uid.append(String.format("%02x", digest[i]));
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
