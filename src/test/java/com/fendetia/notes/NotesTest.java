/*
 * Exercises the note list and editor end to end under Robolectric, after a reset process and a
 * sign-in. Notes are seeded encrypted or saved through the editor, and the stored documents are
 * checked after decrypting them. Long-press menu rows seen in these tests are 0 for lock or
 * unlock, 1 for delete and 2 for share. The tests also swipe to delete, undo, keep the layout
 * choice, and check that locked notes ask for the password from App.lockPasswordInfo.
 */
package com.fendetia.notes;

import static com.fendetia.notes.AppDriver.EMAIL;
import static com.fendetia.notes.AppDriver.decrypt;
import static com.fendetia.notes.AppDriver.docs;
import static com.fendetia.notes.AppDriver.idle;
import static com.fendetia.notes.AppDriver.seed;
import static com.fendetia.notes.AppDriver.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.QueryDocumentSnapshot;

import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.NewNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The note list, creating, editing, deleting with undo, locking and sharing notes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    public MainActivity main;
    /**
     * The signed-in user's notes collection, built once the uid exists.
     */
    public String notes;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        main = AppDriver.signedInMain();
        notes = "notes/" + uid() + "/data";
    }

    public String title(int position) {
        // Trimmed because the shown title may carry surrounding spaces.
        return ((TextView) main.recyclerView.holders.get(position).b_4.findViewById(R.id.text_view_title)).getText().toString().trim();
    }

    public View item(int position) {
        return main.recyclerView.holders.get(position).b_4;
    }

    /** The long-press menu of an item, its row chosen. */
    public void longPressMenu(int position, int row) {
        // The long press opens a list dialog whose row index picks the action.
        item(position).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
    }

    public void swipeLeft(int position) {
        RecyclerView list = main.recyclerView;
        View item = item(position);
        int[] at = new int[2], origin = new int[2];
        item.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Touch events go to the list, so the point is the item's centre in list coordinates.
        float x = at[0] - origin[0] + item.getWidth() / 2f, y = at[1] - origin[1] + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 8% of the width each, then release at 80%; for a 1000 px item the finger
        // ends 800 px to the left.
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - item.getWidth() * 0.08f * step, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - item.getWidth() * 0.8f, y, 0));
        idle();
    }

    @Test
    public void listShowsDecryptedTitlesByPriorityAndKeepsTheLayoutChoice() {
        seed(notes, "Low", "l", 1, 1, false);
        seed(notes, "High", "h", 5, 1, true);
        seed(notes, "Work", "w", 6, 3, false);
        // Ordered by priority: the folder (6) first, then the locked note (5), each with a marker
        // prefix, then the low note.
        assertEquals("\uD83D\uDCC1 Work", title(0));
        assertEquals("\uD83D\uDD12 High", title(1));
        assertEquals("Low", title(2));
        assertNotNull(item(2).findViewById(R.id.view1));

        // layout99 switches to the list layout, stored as 0 under list_or_grid.
        shadowOf(main).clickMenuItem(R.id.layout99);
        idle();
        assertEquals(0, main.getSharedPreferences(main.getPackageName() + "_preferences", 0).getInt("list_or_grid", 1));
        assertEquals("l", ((TextView) item(2).findViewById(R.id.text_view_decription)).getText().toString());

        // A new MainActivity reads that preference back, so it starts in list mode showing
        // descriptions.
        MainActivity again = AppDriver.start(MainActivity.class);
        assertFalse(MainActivity.gridMode);
        assertNotNull(again.recyclerView.holders.get(0).b_4.findViewById(R.id.text_view_decription));
    }

    @Test
    public void createSavesAnEncryptedNoteWithItsDate() throws Exception {
        NewNoteActivity editor = AppDriver.openEditor(main);
        editor.titleField.setText("Groceries");
        editor.descriptionField.setText("Milk and bread");
        editor.findViewById(R.id.priority2).performClick();
        editor.findViewById(R.id.priority4).performClick();
        // Choosing priority4 deselects priority2, so one priority at a time is selected.
        assertFalse(editor.findViewById(R.id.priority2).isSelected());
        assertTrue(editor.findViewById(R.id.priority4).isSelected());
        shadowOf(editor).clickMenuItem(R.id.save_note);
        idle();

        assertTrue(editor.isFinishing());
        List<QueryDocumentSnapshot> saved = docs(notes);
        assertEquals(1, saved.size());
        Note note = saved.get(0).toObject(Note.class);
        // The stored title is cipher text, not the plain title.
        assertFalse("Groceries".equals(note.title));
        assertEquals("Groceries", decrypt(note.title));
        assertEquals("Milk and bread", decrypt(note.description));
        assertEquals(4, note.priority);
        assertEquals(1, note.type);
        // The date is today's, in the default locale's "MMM d, yyyy" form.
        assertEquals(new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date()), note.date);
        assertEquals("Groceries", title(0));
    }

    @Test
    public void createRefusesEmptyFieldsOrNoPriorityAndDeleteClears() {
        NewNoteActivity editor = AppDriver.openEditor(main);
        editor.titleField.setText("Title only");
        shadowOf(editor).clickMenuItem(R.id.save_note);
        // A title without a description is refused before the priority is checked.
        assertEquals(editor.getString(R.string.insert_title_description), ShadowToast.getTextOfLatestToast());
        editor.descriptionField.setText("text");
        shadowOf(editor).clickMenuItem(R.id.save_note);
        assertEquals(editor.getString(R.string.set_priority), ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(editor.isFinishing());
        assertEquals(0, docs(notes).size());

        // The delete menu item clears both fields without saving.
        shadowOf(editor).clickMenuItem(R.id.delete);
        assertEquals("", editor.titleField.getText().toString());
        assertEquals("", editor.descriptionField.getText().toString());
    }

    @Test
    public void editUpdatesTheSameDocument() throws Exception {
        String id = seed(notes, "Plan", "old text", 3, 1, false);
        item(0).performClick();
        NewNoteActivity editor = AppDriver.next(main, NewNoteActivity.class);
        assertEquals("Plan", editor.titleField.getText().toString());
        assertEquals("old text", editor.descriptionField.getText().toString());
        assertTrue(editor.findViewById(R.id.priority3).isSelected());
        editor.descriptionField.setText("new text");
        shadowOf(editor).clickMenuItem(R.id.save_note);
        idle();

        List<QueryDocumentSnapshot> saved = docs(notes);
        assertEquals(1, saved.size());
        // The same id proves the edit updated the seeded document instead of adding one.
        assertEquals(id, saved.get(0).getId());
        assertEquals("new text", decrypt(saved.get(0).toObject(Note.class).description));
    }

    @Test
    public void swipeDeletesAndUndoPutsTheNoteBack() throws Exception {
        seed(notes, "Keep", "k", 2, 1, false);
        swipeLeft(0);
        // The swipe deletes at once; undo then writes the note back.
        assertEquals(0, docs(notes).size());
        TextView undo = AppDriver.findText(main.getWindow().getDecorView(), main.getString(R.string.undo));
        undo.performClick();
        idle();
        assertEquals("Keep", decrypt(docs(notes).get(0).toObject(Note.class).title));
        assertEquals("Keep", title(0));

        // Row 1 deletes an unlocked note without asking for a password.
        longPressMenu(0, 1);
        assertEquals(0, docs(notes).size());
    }

    @Test
    public void foldersAndLockedNotesDoNotSwipe() {
        seed(notes, "Work", "w", 6, 3, false);
        seed(notes, "Secret", "s", 5, 1, true);
        // Position 0 is the folder (priority 6) and 1 the locked note; neither swipe removes
        // anything.
        swipeLeft(0);
        swipeLeft(1);
        assertEquals(2, docs(notes).size());
    }

    @Test
    public void lockNeedsAPasswordAndLockedNotesAskForIt() throws Exception {
        seed(notes, "Diary", "dear diary", 2, 1, false);
        longPressMenu(0, 0);
        // Locking without a saved password only shows a toast.
        assertEquals(main.getString(R.string.setup_password), ShadowToast.getTextOfLatestToast());
        assertFalse(docs(notes).get(0).toObject(Note.class).isLocked);

        App.lockPasswordInfo = new LockPasswordInfo("secret", "hint", EMAIL);
        longPressMenu(0, 0);
        assertTrue(docs(notes).get(0).toObject(Note.class).isLocked);
        assertEquals("\uD83D\uDD12 Diary", title(0));

        item(0).performClick();
        // A wrong password starts no activity.
        AppDriver.answerTextDialog("wrong");
        assertNull(shadowOf(main).getNextStartedActivity());
        item(0).performClick();
        AppDriver.answerTextDialog("secret");
        AppDriver.next(main, NewNoteActivity.class);

        longPressMenu(0, 1);
        // Deleting a locked note also asks for the password, and a wrong one keeps it.
        AppDriver.answerTextDialog("wrong");
        assertEquals(1, docs(notes).size());

        longPressMenu(0, 0);
        AppDriver.answerTextDialog("secret");
        assertFalse(docs(notes).get(0).toObject(Note.class).isLocked);
    }

    @Test
    public void shareSendsTitleAndTextThroughAChooser() {
        seed(notes, "Recipe", "Flour, eggs", 1, 1, false);
        // Row 2 shares through a chooser wrapping the title and text.
        longPressMenu(0, 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Recipe", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Flour, eggs", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
