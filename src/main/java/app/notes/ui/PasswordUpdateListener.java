package app.notes.ui;

import android.widget.EditText;

import app.util.Helpers;
import c.e.a.b.m.c_2;
import c.e.c.r.a0;
import c.e.c.r.b0;

import com.fendetia.notes.Activities.SecurityActivity;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.R;

import java.util.HashMap;
import java.util.Map;

public class PasswordUpdateListener implements c_2<b0> {
    public final SecurityActivity activity;
    public final EditText passwordField;

    public PasswordUpdateListener(SecurityActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public void a(c.e.a.b.m.h_2<b0> task) {
        if (task.l() && task.i() != null) {
            for (a0 doc : task.i()) {
                c.e.c.r.h_2 passRef = activity.passwordDocument.h(doc.b());
                Map<String, Object> passUpdate  = new HashMap<>();
                passUpdate.put("password", passwordField.getText().toString());
                passRef.e(passUpdate).b(new c_2<Void>() {
                    @Override public void a(c.e.a.b.m.h_2<Void> task) {
                        if (task.l()) {
                            App.lockPasswordInfo = new LockPasswordInfo(passwordField.getText().toString(), App.lockPasswordInfo.getHint(), App.lockPasswordInfo.getEmail());
                            Helpers.showToast(activity, activity.getString(R.string.password_updated));
                            activity.finish();
                        }
                    }
                });
            }
        }
    }
}
