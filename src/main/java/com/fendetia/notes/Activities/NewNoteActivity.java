/*
 * Lets the user write a note with a title, a description and a priority from 1 to 5, then encrypts
 * the title and description and writes them to Firestore. If a document id is passed in, it
 * updates that note; if not, it adds a new one. onCreate builds the screen and, when editing,
 * fills the fields and the selected priority from intent extras. It also wires five priority
 * listeners, each given this activity and the other four icons. The shared priority field starts
 * at 0, and saveNote refuses to save until it is nonzero. The reminder menu item asks for both
 * calendar permissions first and opens the reminder dialog only after they are granted, either at
 * once or from the permission result callback.
 */
package com.fendetia.notes.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.util.Helpers;

import c.e.c.l.d0.c0;

import app.notes.ui.NoteListActivity;
import app.notes.ui.PriorityFiveListener;
import app.notes.ui.PriorityFourListener;
import app.notes.ui.PriorityOneListener;
import app.notes.ui.PriorityThreeListener;
import app.notes.ui.PriorityTwoListener;
import app.prefs.PrefsManager;
import app.reminder.ReminderDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.fendetia.notes.Note;
import com.fendetia.notes.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NewNoteActivity extends AppCompatActivity {

    //------ Variables

    public EditText titleField;
    /**
     * Both text fields are looked up in onCreate and read by showEditDialog, saveNote and
     * clearEditFocus, so those methods depend on onCreate having run first.
     */
    public EditText descriptionField;
    /**
     * A non-null, non-empty value means saveNote updates that existing document; null or empty
     * means saveNote adds a new document with an id chosen by Firestore.
     */
    public String documentId;
    /**
     * 0 means no priority is chosen yet, and saveNote rejects it; onCreate sets it from the intent
     * when editing, and saveNote stores whatever value it holds.
     */
    public int priority = 0;

    //------ Override functions

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_note_2);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.new_note_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.add_note));

        // Keeps the soft keyboard closed when the screen first opens, even though the layout holds
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setImportantForAutofill exists only from API 26 (O), so older devices skip the call.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        // Navigation bar color
        getWindow().setNavigationBarColor(Color.LTGRAY);

        titleField = findViewById(R.id.edit_text_title);
        descriptionField = findViewById(R.id.edit_text_description);
        // While a finger is on the description, the parent view is told not to intercept touches,
        // so the field can scroll its own text; ACTION_UP hands interception back.
        descriptionField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edit_text_description) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                // Returning false leaves the event unconsumed, so the EditText still handles taps,
                // cursor placement and scrolling as usual.
                return false;
            }
        });

        // Both fields take the same sp size and font family from SettingsActivity, read each time
        // the screen is created.
        titleField.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(SettingsActivity.fontSize));
        descriptionField.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(SettingsActivity.fontSize));
        titleField.setTypeface(Typeface.create(SettingsActivity.fontFamily, Typeface.NORMAL));
        descriptionField.setTypeface(Typeface.create(SettingsActivity.fontFamily, Typeface.NORMAL));

        // These extra keys must match the ones the launching screen puts into the intent; without
        // DOCUMENT_ID_EX the screen acts as a new-note form.
        documentId = getIntent().getStringExtra("DOCUMENT_ID_EX");

        if (documentId != null && !documentId.isEmpty()) {
            String documentTitle = getIntent().getStringExtra("DOCUMENT_TITLE_EX");
            String documentDescription = getIntent().getStringExtra("DOCUMENT_DESCRIPTION_EX");
            // When editing, a missing priority extra falls back to 1; a new note keeps 0, so the
            // user must tap an icon before saving.
            priority = getIntent().getIntExtra("DOCUMENT_PRIORITY_EX", 1);

            titleField.setText(documentTitle);
            descriptionField.setText(documentDescription);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }

        // Marks the icon for the current priority as selected; 0, or any value outside 1 to 5,
        // leaves all five unselected.
        switch (priority) {
            case 1: findViewById(R.id.priority1).setSelected(true); break;
            case 2: findViewById(R.id.priority2).setSelected(true); break;
            case 3: findViewById(R.id.priority3).setSelected(true); break;
            case 4: findViewById(R.id.priority4).setSelected(true); break;
            case 5: findViewById(R.id.priority5).setSelected(true); break;
        }

        final ImageView priority1 = findViewById(R.id.priority1);
        final ImageView priority2 = findViewById(R.id.priority2);
        final ImageView priority3 = findViewById(R.id.priority3);
        final ImageView priority4 = findViewById(R.id.priority4);
        final ImageView priority5 = findViewById(R.id.priority5);
        // Each listener gets the activity plus the four icons other than the one it is attached
        // to.
        priority1.setOnClickListener(new PriorityOneListener(this, priority2, priority3, priority4, priority5));
        priority2.setOnClickListener(new PriorityTwoListener(this, priority1, priority3, priority4, priority5));
        priority3.setOnClickListener(new PriorityThreeListener(this, priority1, priority2, priority4, priority5));
        priority4.setOnClickListener(new PriorityFourListener(this, priority1, priority2, priority3, priority5));
        priority5.setOnClickListener(new PriorityFiveListener(this, priority1, priority2, priority3, priority4));

        // Reset the stored calendar permission flag while the permission is not granted
        if (b.h.e.a_2.a(NewNoteActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            PrefsManager.getInstance().saveInt("WRITE_CALENDAR", 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_note_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.reminder:

                // Both READ_CALENDAR and WRITE_CALENDAR must be granted; the loop stops at the
                // first one that is not.
                String[] readCalendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                boolean hasPermission = true;

                for (String permission : readCalendarPermissions) {
                    if (b.h.e.a_2.a(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }

                if (!hasPermission) {

                    // Request code 1112 must match the case in onRequestPermissionsResult, which
                    // is where the dialog opens after the user answers.
                    b.h.d.a_2.j(
                        NewNoteActivity.this,
                        readCalendarPermissions,
                        1112
                    );

                } else {
                    showEditDialog();
                }

                // Unlike save_note, this case falls through to the superclass call below.
                break;

            case R.id.save_note:

                try {
                    // Any exception from saveNote is only printed; finish is reached only at the
                    // end of saveNote, so the screen stays open on failure.
                    saveNote();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;

            case R.id.delete:
                // Only the visible text is cleared; nothing is removed from Firestore, and
                // priority and documentId are kept.
                titleField.setText("");
                descriptionField.setText("");
                break;

            case android.R.id.home:
                // The close icon set in onCreate finishes without saving.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        switch (requestCode) {
            case 1112:

                // Only the first result is checked, which is READ_CALENDAR because results follow
                // the order of the request; on a denial the dialog does not open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showEditDialog();
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called after super.onPause, so leaving this screen uses a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //------ My functions

    public static void clearEditFocus(NewNoteActivity context) {
        // Removes focus from both fields; the activity passed in must have finished onCreate,
        // since that is where the fields are set.
        context.titleField.clearFocus();
        context.descriptionField.clearFocus();
    }

    public final void showEditDialog() {
        String title = titleField.getText().toString();
        String description = descriptionField.getText().toString();


        // Checks the raw text, not trimmed text, so a title of two spaces (length 2) passes here
        // even though saveNote would treat it as empty.
        if (title.length() > 0 && description.length() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ReminderDialog reminderDialog = new ReminderDialog();

            Bundle args = new Bundle();
            args.putString("title", title);
            reminderDialog.s0(args);

            // The title goes into both the arguments bundle and the dialog field, while the
            // description is set only on the field.
            reminderDialog.title = title;
            reminderDialog.description = description;

            reminderDialog.C0(fragmentManager, "fragment_edit_name");
        } else {
            Helpers.showToast(this, "Empty title or description");
        }
    }

    public final void saveNote() {
        String title = titleField.getText().toString();
        String description = descriptionField.getText().toString();

        // Trimming before the empty check makes whitespace-only input count as empty, and the
        // trimmed text is what gets encrypted and stored.
        title = title.trim();
        description = description.trim();

        if (title.isEmpty() || description.isEmpty()) {
            Helpers.showToast(
                NewNoteActivity.this,
                getString(R.string.insert_title_description)
            );

            return;
        }

        // Checked after the text, so a form with empty text and no priority shows only the text
        // message.
        if (priority == 0) {
            Helpers.showToast(
                NewNoteActivity.this,
                getString(R.string.set_priority)
            );

            return;
        }

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.currentUser;
        // Stays empty when there is no current user.
        String userId = "";

        if (user != null) {
            userId = ((c0) user).c_4.b;
        }

        String encryptedTitle;
        String encryptedDescription;

        try {
            // The same key encrypts both strings. Any failure shows the exception text and returns
            // before any write or finish, so the screen stays open.
            byte[] encryptionKey = Helpers.noteKey();
            encryptedTitle = Helpers.encrypt(encryptionKey, title);
            encryptedDescription = Helpers.encrypt(encryptionKey, description);
        } catch (Exception e) {
            e.printStackTrace();
            Helpers.showToast(NewNoteActivity.this, e.toString());
            return;
        }

        // The date is stored as locale-formatted display text: the month abbreviation, the day
        // without a leading zero, and a four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        Date d = new Date();
        String currentDate = dateFormat.format(d);
        String collection = "notes";
        String childCollection = "data";

        // When NoteListActivity.sortOrder is 3, the path becomes
        // folders/<userId>/<DOCUMENT_TITLE_EX extra>; otherwise it is notes/<userId>/data.
        if (NoteListActivity.sortOrder == 3) {
            childCollection = getIntent().getStringExtra("DOCUMENT_TITLE_EX");
            collection = "folders";
        }

        if (documentId != null && !documentId.isEmpty()) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            DocumentReference updateDoc;

            // With sortOrder 3, the update names its subcollection with
            // NoteListActivity.emptyPlaceholder rather than childCollection, so the insert and
            // update paths can differ.
            if (NoteListActivity.sortOrder == 3) {
                String folder = NoteListActivity.emptyPlaceholder;

                updateDoc = db.collection(collection)
                    .document(userId)
                    .collection(folder)
                    .document(documentId);
            } else {
                updateDoc = db.collection(collection)
                    .document(userId)
                    .collection(childCollection)
                    .document(documentId);
            }

            // Firestore update writes only these four fields and keeps any others on the document,
            // and it fails if the document does not exist.
            Map<String, Object> doc = new HashMap<>();
            doc.put("title", encryptedTitle);
            doc.put("description", encryptedDescription);
            doc.put("priority", priority);
            doc.put("date", currentDate);

            updateDoc
                .update(doc)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The callback runs after the write finishes, which is usually after
                        // finish below has already been called.
                        Helpers.showToast(NewNoteActivity.this, getString(task.isSuccessful() ? R.string.note_updated : R.string.note_not_updated));
                    }
                });

        } else {
            // add lets Firestore generate the document id; the 1 and the two false values passed
            // to Note are the same for every new note.
            FirebaseFirestore.getInstance().collection(collection)
                .document(userId)
                .collection(childCollection)
                .add(
                    new Note(
                        encryptedTitle,
                        encryptedDescription,
                        priority,
                        currentDate,
                        1,
                        false, false
                    )
                )
                .addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                    @Override
                    public void onComplete(Task<DocumentReference> task) {
                        Helpers.showToast(
                            NewNoteActivity.this,
                            getString(task.isSuccessful() ? R.string.note_added : R.string.note_not_added)
                        );
                    }
                });
        }

        // RESULT_OK and finish come right after the write starts, not after it completes, so the
        // outcome is reported only through the toast.
        setResult(Activity.RESULT_OK);

        finish();
    }

    public static void hideKeyboard(NewNoteActivity context) {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        View view = context.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
