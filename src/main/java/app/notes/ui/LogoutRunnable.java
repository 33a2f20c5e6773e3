/*
 * Runnable that signs the current user out of Firebase Authentication and then finishes the main
 * screen it was built with.
 */
package app.notes.ui;

import com.google.firebase.auth.FirebaseAuth;
import com.fendetia.notes.Activities.MainActivity;

public class LogoutRunnable implements Runnable {
    public final MainActivity activity;

    public LogoutRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FirebaseAuth.getInstance().signOut();
        activity.finish();
    }
}
