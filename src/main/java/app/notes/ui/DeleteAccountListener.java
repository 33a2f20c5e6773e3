package app.notes.ui;

import c.a.a.b_2;

import com.fendetia.notes.Activities.SettingsActivity;

public class DeleteAccountListener implements c.a.a.g_2.j {
    public final SettingsActivity activity;
    public final c.e.c.l.o user;

    public DeleteAccountListener(SettingsActivity activity, c.e.c.l.o user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void a(c.a.a.g_2 materialDialog, b_2 which) {
        SettingsActivity.listLockedNotes(activity, user);
    }
}
