/*
 * Note list screen backed by a Firestore recycler adapter. A swipe on a row goes to onNoteSwiped,
 * which uses the note's priority to choose a path. Below 6, the note document is deleted and a
 * snackbar offers an undo that writes a copy back into db. At 6 or above, the row is a folder: its
 * encrypted title is decrypted and passed to deleteFolder. deleteFolder asks for confirmation,
 * then deletes the row, the folder's documents and its name in the shared folderNames set.
 * openNoteEditor decrypts a note and opens the editor with it.
 */
package app.notes.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import c.e.c.l.d0.c0;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.fendetia.notes.Activities.NewNoteActivity;
import com.fendetia.notes.Adapters.NoteAdapter;
import com.fendetia.notes.Note;
import com.fendetia.notes.R;

import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

public class NoteListActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; deleteFolder removes a folder's name from it once
     * the deletion is confirmed.
     */
    public static Set<String> folderNames = new HashSet<>();
    public RecyclerView recyclerView;
    /**
     * Collection that the undo action writes restored notes into.
     */
    public CollectionReference db;
    public NoteAdapter adapter;
    public static int sortOrder = 1;
    public static String emptyPlaceholder = "---";
    /**
     * Id of the view the deletion snackbar is attached to.
     */
    public int anchorId;

    /**
     * Shows a confirmation dialog and deletes nothing until OK is pressed. If no user is signed in
     * it returns at once and no dialog appears.
     */
    public final void deleteFolder(String folderName, int position) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.currentUser;
        if (user == null) return;

        // The builder gets the warning title, a message with folderName formatted in, a colour, a
        // warning icon, the OK and Cancel labels and the confirm callback before the dialog is
        // built from it.
        c.d.a.a.b_2.a_2 alert = new c.d.a.a.b_2.a_2(this);
        alert.o = getString(R.string.warning_title);
        alert.p = String.format(getString(R.string.folder_delete_warning), folderName);
        alert.m = b.h.e.a_2.c(alert.a, R.color.priority5);
        alert.l = alert.a.getResources().getDrawable(R.drawable.ic_warning, null);
        alert.r = getString(R.string.ok);
        alert.s = getString(R.string.cancel);
        alert.t = new c.a.a.g_2.j() {
            @Override
            public void a(c.a.a.g_2 dialog, c.a.a.b_2 which) {
                // The row's own document is deleted first. If position is no longer in the
                // adapter, a toast is shown and the method returns before any folder contents are
                // touched.
                try {
                    FirestoreRecyclerAdapter adapter = NoteListActivity.this.adapter;
                    DocumentSnapshot snapshot = adapter.snapshots.getSnapshot(position);
                    snapshot.getReference().delete();
                } catch (IndexOutOfBoundsException e) { e.printStackTrace(); Helpers.showToast(NoteListActivity.this, "Exception: IndexOutOfBounds"); return; }

                // This string becomes the document id under the folders collection that holds the
                // user's folder collections.
                String userId = ((c0) user).c_4.b;

                // Deleting the folder
                FirebaseFirestore rootRef = FirebaseFirestore.getInstance();
                CollectionReference usersRef = rootRef.collection("folders");
                CollectionReference folderRef = usersRef.document(userId).collection(folderName);

                // The folder's documents are deleted asynchronously and one by one. A failed or
                // null query leaves them all in place.
                folderRef.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            for (QueryDocumentSnapshot noteDoc : task.getResult()) {
                                DocumentReference noteRef = folderRef.document(noteDoc.getId());
                                noteRef.delete();
                            }
                        }
                    }
                });

                // The name leaves the shared set at once, without waiting for the asynchronous
                // deletes to finish.
                NoteListActivity.folderNames.remove(folderName);
            }
        };
        // Only the dialog is shown here; every delete happens inside the confirm callback.
        c.d.a.a.b_2 dialog = new c.d.a.a.b_2(alert);
        dialog.show();
    }

    /**
     * Reads the swiped row's snapshot and turns it into a Note. An out-of-range position shows a
     * toast instead of throwing, and a snapshot that maps to null is ignored.
     */
    public void onNoteSwiped(int position) {
        try {
            DocumentSnapshot doc = adapter.snapshots.getSnapshot(position);
            Note note = doc.toObject(Note.class);
            if (note == null) return;
            // priorities of 6 and above mark folders
            if(note.getPriority() < 6) {
                // The snackbar is attached to the view found by anchorId. The undo listener holds
                // the Note object so it can be written back after its document is gone.
                Snackbar snackbar = Snackbar.h(findViewById(anchorId), getString(R.string.deleted), 0);
                // undo action of the snackbar
                String undoText = getString(R.string.undo);
                NoteClickListener undoListener = new NoteClickListener(note);
                TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
                // With a non-empty undo label the action view is shown and wired to the undo
                // listener. Otherwise it is hidden and its click listener is removed.
                if (!TextUtils.isEmpty(undoText)) {
                    snackbar.r = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(undoText);
                    actionView.setOnClickListener(new c.e.a.c.h0.o(snackbar, undoListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.r = false;
                }
                ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView().setTextColor(Color.YELLOW);
                snackbar.i();

                // The delete runs after the snackbar is shown. Undo adds the note as a new
                // document, so the old document id is not restored.
                adapter.snapshots.getSnapshot(position).getReference().delete();
            } else {
                try {
                    // The folder name is stored encrypted in the title, so it is decrypted with
                    // the note key first. Any failure is shown as a long toast and nothing is
                    // deleted.
                    deleteFolder(Helpers.decrypt(Helpers.noteKey(), note.getTitle()), position);
                }  catch(Exception e) { e.printStackTrace(); Helpers.showLongToast(this, e.toString()); }
            }
        } catch (IndexOutOfBoundsException e) { e.printStackTrace(); Helpers.showToast(this, "Exception: IndexOutOfBounds"); }
    }

    /**
     * Title and description are decrypted with the note key. If decryption throws, the stored
     * values are passed on as they are. The path, title, description and priority reach the editor
     * as intent extras.
     */
    public void openNoteEditor(Note note, String notePath) {
        String title = note.getTitle(), description = note.getDescription();
        try {
            byte[] pass = Helpers.noteKey();
            title = Helpers.decrypt(pass, note.getTitle());
            description = Helpers.decrypt(pass,  note.getDescription());
        } catch (GeneralSecurityException e) { e.printStackTrace(); }
        Intent intent = new Intent(NoteListActivity.this, NewNoteActivity.class);
        intent.putExtra("DOCUMENT_ID_EX", notePath);
        intent.putExtra("DOCUMENT_TITLE_EX", title);
        intent.putExtra("DOCUMENT_DESCRIPTION_EX", description);
        intent.putExtra("DOCUMENT_PRIORITY_EX", note.getPriority());
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Undo action for a swiped note: it adds the held note to db as a new document, but only when
     * a note is present and a user is signed in.
     */
    public class NoteClickListener implements View.OnClickListener {
        public Note note;
        public NoteClickListener(Note note) { this.note = note; }

        @Override
        public void onClick(View view) {
            if (note == null) return;
            FirebaseAuth user = FirebaseAuth.getInstance();
            if (user.currentUser == null) return;
            db.add(note);
        }
    }
}
