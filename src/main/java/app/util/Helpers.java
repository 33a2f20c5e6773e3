/*
 * Gathers static helpers used across the app: toasts, an AES-GCM round trip for note text, a check
 * of folder names against collection-id rules, a dp-to-pixel conversion, argument checks that
 * throw, and tying a registration's removal to an activity's stop. encrypt and decrypt share one
 * layout: a 12-byte IV followed by the GCM output, all in a single Base64 string. noteKey has no
 * random input, so text sealed in one process opens in another. The helpers keep no fields of
 * their own; bindToActivity leaves a lifecycle callback on the application until that activity
 * stops.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import c.e.a.b.m.e0;
import com.google.android.gms.tasks.Task;
import c.e.c.r.k0.g0;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's static helpers: toasts, the notes' encryption, folder name and size helpers, argument
 * checks and finished tasks.
 */
public class Helpers {
    /**
     * Used both to size the random IV and to split it off again in decrypt, so changing it makes
     * previously stored text unreadable.
     */
    public static final int IV_LENGTH = 12;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** The AES key of the notes: 128 bits of the SHA-256 digest of the app's package name. */
    public static byte[] noteKey() throws GeneralSecurityException {
        // The 32-byte digest of a fixed string is the same on every call, so every caller gets the
        // same key.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("com.fendetia.notes".getBytes(StandardCharsets.UTF_8));
        // Keeping the first 16 bytes gives a 128-bit AES key.
        return Arrays.copyOf(digest, 16);
    }

    /** Encrypts with AES-GCM under a random IV; the IV and the cipher text are stored as Base64. */
    public static String encrypt(byte[] key, String text) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV per call means the same text encrypts differently each time; GCM needs
        // a distinct IV for each message under one key.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128 is the tag length in bits, so doFinal appends a 16-byte tag to the cipher text.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // For example, 5 bytes of UTF-8 become 21 sealed bytes, 33 stored bytes and 44 Base64
        // characters.
        byte[] stored = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
        return Base64.encodeToString(stored, Base64.NO_WRAP);
    }

    /** Decrypts what encrypt stored. */
    public static String decrypt(byte[] key, String text) throws GeneralSecurityException {
        byte[] stored;
        try {
            // Malformed Base64 is rethrown as GeneralSecurityException, so callers handle a single
            // exception type.
            stored = Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Not an encrypted text", e);
        }
        // An empty string decodes to zero bytes and stops here; inputs that pass but are shorter
        // than the tag still fail in doFinal.
        if (stored.length <= IV_LENGTH) throw new GeneralSecurityException("Not an encrypted text");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, stored, 0, IV_LENGTH));
        // doFinal checks the tag over everything after the IV, so altered text or another key
        // throws AEADBadTagException, a GeneralSecurityException.
        byte[] plain = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** Whether the name can be a Firestore collection id. */
    public static boolean isValidFolderName(String name) {
        // For example "__x__" is refused for being wrapped in double underscores, "__x" passes,
        // and a name of spaces only passes this check; the size limit counts UTF-8 bytes, so "é"
        // counts as 2.
        return name != null && !name.isEmpty() && !name.contains("/") && !name.equals(".")
                && !name.equals("..") && !(name.startsWith("__") && name.endsWith("__"))
                && name.getBytes(StandardCharsets.UTF_8).length <= 1500;
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.75 gives 44 px after rounding.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return text;
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static <T> Task<T> forResult(T result) {
        e0<T> task = new e0<>();
        task.o(result);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        e0<T> task = new e0<>();
        task.fail(exception);
        return task;
    }

    /** Removes the listener registration when the activity stops; without an activity it stays. */
    public static g0 bindToActivity(final Activity activity, final g0 registration) {
        // Without an activity nothing is registered and the registration stays until the caller
        // removes it.
        if (activity == null) return registration;
        // Application callbacks receive events from every activity, hence the identity check on
        // stop.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {
                if (a != activity) return;
                registration.remove();
                // Unregistering makes this run once and releases the captured activity and
                // registration.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        return registration;
    }
}
