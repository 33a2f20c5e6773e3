/*
 * Dialog button callback that, when pressed, passes the settings screen and user it was built with
 * to SettingsActivity.listLockedNotes; the dialog and button arguments are ignored.
 */
package app.notes.ui;

import c.a.a.b_2;

import com.fendetia.notes.Activities.SettingsActivity;
import com.google.firebase.auth.FirebaseUser;

public class DeleteAccountListener implements c.a.a.g_2.j {
    public final SettingsActivity activity;
    public final FirebaseUser user;

    public DeleteAccountListener(SettingsActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void a(c.a.a.g_2 materialDialog, b_2 which) {
        SettingsActivity.listLockedNotes(activity, user);
    }
}
