/*
 * Exercises folders through the UI under Robolectric: each test resets static state, signs in to
 * MainActivity, and creates folders through the add menu and a name dialog. Results are checked by
 * reading Firestore collections back and decrypting titles. Folder entries sit in notes/<uid>/data
 * with priority 6 and type 3, while the notes inside a folder go to folders/<uid>/<name>. The
 * tests cover name refusals, a stored name that breaks the rules, and deleting a folder with its
 * contents.
 */
package com.fendetia.notes;

import static com.fendetia.notes.AppDriver.decrypt;
import static com.fendetia.notes.AppDriver.docs;
import static com.fendetia.notes.AppDriver.idle;
import static com.fendetia.notes.AppDriver.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.notes.ui.NoteListActivity;

import com.fendetia.notes.Activities.FolderActivity;
import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.NewNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Folders, the notes in them, and deleting a folder. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    public MainActivity main;

    @Before
    public void setUp() {
        // Static fields can outlive a test, so they are reset before signing in.
        AppDriver.newProcess();
        main = AppDriver.signedInMain();
    }

    /**
     * fab opens the add menu and fab2 chooses a folder; the dialog then takes the name.
     */
    public void createFolder(String name) {
        main.findViewById(R.id.fab).performClick();
        main.findViewById(R.id.fab2).performClick();
        AppDriver.answerTextDialog(name);
    }

    /**
     * A priority is clicked because the editor refuses to save without one.
     */
    public NewNoteActivity saveNote(NewNoteActivity editor, String title, String text) {
        editor.titleField.setText(title);
        editor.descriptionField.setText(text);
        editor.findViewById(R.id.priority1).performClick();
        shadowOf(editor).clickMenuItem(R.id.save_note);
        idle();
        return editor;
    }

    @Test
    public void folderHoldsItsOwnNotes() throws Exception {
        createFolder("Work");
        // get(0) is the folder, since it is the only document created so far.
        Note folder = docs("notes/" + uid() + "/data").get(0).toObject(Note.class);
        assertEquals("Work", decrypt(folder.title));
        assertEquals(6, folder.priority);
        assertEquals(3, folder.type);

        // Clicking the folder row must start FolderActivity, or next fails the test.
        main.recyclerView.holders.get(0).b_4.performClick();
        FolderActivity inFolder = AppDriver.next(main, FolderActivity.class);
        assertEquals("Work…", inFolder.getTitle().toString());
        inFolder.findViewById(R.id.fab_folder).performClick();
        saveNote(AppDriver.next(inFolder, NewNoteActivity.class), "Report", "due friday");
        String folderPath = "folders/" + uid() + "/Work";
        assertEquals("Report", decrypt(docs(folderPath).get(0).toObject(Note.class).title));
        // Still one document: the note went to the folder's collection, not the main list.
        assertEquals(1, docs("notes/" + uid() + "/data").size());
        assertEquals("Report", ((TextView) inFolder.recyclerView.holders.get(0).b_4
                .findViewById(R.id.text_view_title)).getText().toString().trim());

        inFolder.recyclerView.holders.get(0).b_4.performClick();
        // Saving a reopened note updates it, so the folder still holds one document.
        saveNote(AppDriver.next(inFolder, NewNoteActivity.class), "Report", "due monday");
        assertEquals(1, docs(folderPath).size());
        assertEquals("due monday", decrypt(docs(folderPath).get(0).toObject(Note.class).description));

        inFolder.onBackPressed();
        assertTrue(inFolder.isFinishing());
        // Leaving the folder keeps the sort order of 1 that newProcess set.
        assertEquals(1, NoteListActivity.sortOrder);
    }

    @Test
    public void emptyTakenOrIllegalNamesAreRefused() {
        // Refused even though isValidFolderName alone accepts a name of spaces only.
        createFolder("  ");
        assertEquals(main.getString(R.string.illegal_folder_name), ShadowToast.getTextOfLatestToast());
        createFolder("a/b");
        assertEquals(main.getString(R.string.illegal_folder_name), ShadowToast.getTextOfLatestToast());
        createFolder("Home");
        createFolder("Home");
        assertEquals(main.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
        // Of the four attempts only the first "Home" was stored.
        assertEquals(1, docs("notes/" + uid() + "/data").size());
    }

    @Test
    public void storedIllegalFolderNameIsReportedWhenOpened() {
        // Seeding skips the create-time check, so the bad name reaches FolderActivity, which still
        // opens but warns.
        AppDriver.seed("notes/" + uid() + "/data", "__x__", "__x__", 6, 3, false);
        main.recyclerView.holders.get(0).b_4.performClick();
        FolderActivity inFolder = AppDriver.next(main, FolderActivity.class);
        assertEquals(main.getString(R.string.illegal_folder_name), ShadowToast.getTextOfLatestToast());
        assertEquals("__x__…", inFolder.getTitle().toString());
    }

    @Test
    public void deleteAsksThenRemovesTheFolderAndItsNotes() {
        createFolder("Old");
        AppDriver.seed("folders/" + uid() + "/Old", "Inside", "x", 2, 1, false);
        main.recyclerView.holders.get(0).b_4.performLongClick();
        // Menu row 0 asks for confirmation; the count below shows nothing is deleted yet.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(1, docs("notes/" + uid() + "/data").size());
        // button1 is the dialog's positive button.
        AppDriver.latestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(0, docs("notes/" + uid() + "/data").size());
        assertEquals(0, docs("folders/" + uid() + "/Old").size());
        // Creating "Old" again succeeds, showing the earlier entry is gone.
        createFolder("Old");
        assertEquals(1, docs("notes/" + uid() + "/data").size());
    }
}
