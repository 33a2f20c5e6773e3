/*
 * Completion callback for a query: each returned document is deleted from db by id. Each
 * successful delete clears App.lockPasswordInfo and, if the settings fragment tagged
 * PREFS_FRAGMENT is found, sets its password_recovery preference to false. A failed or null query
 * changes nothing.
 */
package app.notes.ui;

import c.e.a.b.m.e0;

import com.fendetia.notes.Activities.SettingsActivity;
import com.fendetia.notes.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class RemovePasswordRecoveryListener implements OnCompleteListener<QuerySnapshot> {
    public final SettingsActivity activity;
    public final CollectionReference db;

    public RemovePasswordRecoveryListener(SettingsActivity activity, CollectionReference db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            for (QueryDocumentSnapshot doc : task.getResult()) {
                DocumentReference userDocument = db.document(doc.getId());
                ((e0) db.document(userDocument.getId()).delete()).addOnSuccessListener(c.e.a.b.m.j.a, new OnSuccessListener() {
                    @Override public void d(Object result) {
                        App.lockPasswordInfo = null;
                        // If no fragment is found under that tag, only the shared password info is
                        // cleared and the preference stays as it is.
                        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("PREFS_FRAGMENT");
                        if (settingsFragment != null) SettingsActivity.SettingsFragment.setPreferenceValue(settingsFragment, "password_recovery", false);
                    }
                });
            }
        }
    }
}
