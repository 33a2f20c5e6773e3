package app.notes.ui;

import c.e.a.b.m.c_2;
import c.e.a.b.m.e0;
import c.e.c.r.a0;
import c.e.c.r.b0;

import com.fendetia.notes.Activities.SettingsActivity;
import com.fendetia.notes.App;

public class RemovePasswordRecoveryListener implements c_2<b0> {
    public final SettingsActivity activity;
    public final c.e.c.r.c_2 db;

    public RemovePasswordRecoveryListener(SettingsActivity activity, c.e.c.r.c_2 db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void a(c.e.a.b.m.h_2<b0> task) {
        if (task.l() && task.i() != null) {
            for (a0 doc : task.i()) {
                c.e.c.r.h_2 userDocument = db.h(doc.b());
                ((e0) db.h(userDocument.c()).b()).d(c.e.a.b.m.j.a, new c.e.a.b.m.e_2() {
                    @Override public void d(Object result) {
                        App.lockPasswordInfo = null;
                        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) activity.o().H("PREFS_FRAGMENT");
                        if (settingsFragment != null) SettingsActivity.SettingsFragment.setPreferenceValue(settingsFragment, "password_recovery", false);
                    }
                });
            }
        }
    }
}
