/*
 * Completion callback for a query that deletes every returned document from the collection it was
 * given, matching each one by its id. A failed task or a null result deletes nothing, and an empty
 * result simply skips the loop. The activity argument is accepted but not stored.
 */
package app.notes.ui;

import c.e.a.b.m.e0;

import com.fendetia.notes.Activities.SettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class DeleteUserDataListener implements OnCompleteListener<QuerySnapshot> {
    public final CollectionReference db;

    public DeleteUserDataListener(SettingsActivity activity, CollectionReference db) {
        this.db = db;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // Both checks are needed before iterating, since a failed task has no usable result to
        // loop over.
        if (task.isSuccessful() && task.getResult() != null) {
            for (QueryDocumentSnapshot doc : task.getResult()) {
                // The reference is rebuilt from the result's id inside db, so the query has to run
                // over db or over a collection whose ids match it.
                DocumentReference userDocument = db.document(doc.getId());
                ((e0) userDocument.delete()).addOnSuccessListener(c.e.a.b.m.j.a, new OnSuccessListener() {
                    // nothing to do once the document is deleted
                    @Override public void d(Object result) {
                    }
                });
            }
        }
    }
}
