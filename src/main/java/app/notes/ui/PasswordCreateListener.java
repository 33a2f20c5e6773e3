package app.notes.ui;

import android.app.Activity;
import android.content.Intent;

import app.util.Helpers;
import c.e.a.b.m.c_2;

import com.fendetia.notes.Activities.SecurityActivity;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.R;

public class PasswordCreateListener implements c_2<c.e.c.r.h_2> {
    public final SecurityActivity activity;
    public final LockPasswordInfo info;

    public PasswordCreateListener(SecurityActivity activity, LockPasswordInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void a(c.e.a.b.m.h_2<c.e.c.r.h_2> task) {
        if (task.l()) {
            App.lockPasswordInfo = info;
            Helpers.showToast(activity, activity.getString(R.string.password_created));
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            App.lockPasswordInfo = null;
            Helpers.showToast(activity, activity.getString(R.string.password_not_created));
        }
    }
}
