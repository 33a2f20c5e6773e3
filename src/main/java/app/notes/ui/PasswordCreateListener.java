/*
 * Completion callback for writing a new lock password document. On success it stores the given
 * info in the shared App.lockPasswordInfo, shows a confirmation, returns RESULT_OK to the caller
 * and closes the security screen. On failure it sets the shared info to null, shows an error toast
 * and leaves the screen open.
 */
package app.notes.ui;

import android.app.Activity;
import android.content.Intent;

import app.util.Helpers;

import com.fendetia.notes.Activities.SecurityActivity;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

public class PasswordCreateListener implements OnCompleteListener<DocumentReference> {
    public final SecurityActivity activity;
    public final LockPasswordInfo info;

    public PasswordCreateListener(SecurityActivity activity, LockPasswordInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onComplete(Task<DocumentReference> task) {
        if (task.isSuccessful()) {
            App.lockPasswordInfo = info;
            Helpers.showToast(activity, activity.getString(R.string.password_created));
            // The empty intent carries no data; the caller only receives the OK result code.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            App.lockPasswordInfo = null;
            Helpers.showToast(activity, activity.getString(R.string.password_not_created));
        }
    }
}
