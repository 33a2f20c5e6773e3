package app.notes.ui;

import c.e.a.b.m.c_2;
import c.e.a.b.m.e0;
import c.e.c.r.a0;
import c.e.c.r.b0;

import com.fendetia.notes.Activities.SettingsActivity;

public class DeleteUserDataListener implements c_2<b0> {
    public final c.e.c.r.c_2 db;

    public DeleteUserDataListener(SettingsActivity activity, c.e.c.r.c_2 db) {
        this.db = db;
    }

    @Override
    public void a(c.e.a.b.m.h_2<b0> task) {
        if (task.l() && task.i() != null) {
            for (a0 doc : task.i()) {
                c.e.c.r.h_2 userDocument = db.h(doc.b());
                ((e0) userDocument.b()).d(c.e.a.b.m.j.a, new c.e.a.b.m.e_2() {
                    // nothing to do once the document is deleted
                    @Override public void d(Object result) {
                    }
                });
            }
        }
    }
}
