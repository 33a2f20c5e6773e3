/*
 * Completion callback for a query over the password documents. For each result, it updates the
 * stored password to the text currently in the field. When an update succeeds, it rebuilds
 * App.lockPasswordInfo with the new password and the old hint and email, shows a toast and closes
 * the screen. A failed query or a failed update changes neither the cache nor the screen.
 */
package app.notes.ui;

import android.widget.EditText;

import app.util.Helpers;

import com.fendetia.notes.Activities.SecurityActivity;
import com.fendetia.notes.App;
import com.fendetia.notes.LockPasswordInfo;
import com.fendetia.notes.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;
import java.util.Map;

public class PasswordUpdateListener implements OnCompleteListener<QuerySnapshot> {
    public final SecurityActivity activity;
    public final EditText passwordField;

    public PasswordUpdateListener(SecurityActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            for (QueryDocumentSnapshot doc : task.getResult()) {
                // Each result is addressed by its id inside activity.passwordDocument, so the
                // query has to run over that collection.
                DocumentReference passRef = activity.passwordDocument.document(doc.getId());
                Map<String, Object> passUpdate  = new HashMap<>();
                // Only the password field is sent, so the document's other fields keep their
                // stored values.
                passUpdate.put("password", passwordField.getText().toString());
                passRef.update(passUpdate).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The field is read again when the write completes, so the cached
                            // password is whatever the field holds at that moment.
                            // App.lockPasswordInfo has to be set already, because its hint and
                            // email are copied from it.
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
