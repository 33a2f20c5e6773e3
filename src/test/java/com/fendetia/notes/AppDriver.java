package com.fendetia.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import app.calendar.CalendarProviderStub;
import app.notes.ui.NoteListActivity;

import com.fendetia.notes.Activities.AuthActivity;
import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.NewNoteActivity;
import com.fendetia.notes.Activities.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.util.Helpers;
import c.e.c.l.d0.c0;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as its host does: starts screens from the intents the app sends, signs in, idles. */
public final class AppDriver {
    public static final String EMAIL = "user@example.com";

    private AppDriver() {}

    /** Clears what a new process would not have: the app's static state. */
    public static void newProcess() {
        App.lockPasswordInfo = null;
        App.tracker = null;
        MainActivity.gridMode = true;
        NoteListActivity.folderNames.clear();
        NoteListActivity.sortOrder = 1;
        NoteListActivity.emptyPlaceholder = "---";
        SettingsActivity.fontFamily = "sans-serif-light";
        SettingsActivity.fontSize = "18";
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the activity of the intent, as the host does, and lets it settle. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that the given activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return start(type, intent);
    }

    /** AuthActivity opened, its Google button clicked and the account handed back. */
    public static AuthActivity signIn(String email) {
        AuthActivity auth = start(AuthActivity.class);
        auth.findViewById(R.id.googleBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).getNextStartedActivity();
        Intent result = new Intent();
        if (email != null) result.putExtra("authAccount", email);
        shadowOf(auth).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        return auth;
    }

    /** Signed in and MainActivity shown with its notes list. */
    public static MainActivity signedInMain() {
        return next(signIn(EMAIL), MainActivity.class);
    }

    /** The add menu opened and New note clicked: the empty editor shown. */
    public static NewNoteActivity openEditor(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        main.findViewById(R.id.fab1).performClick();
        return next(main, NewNoteActivity.class);
    }

    /** The drawer opened by the toolbar's navigation icon: its row with this title. */
    public static View drawerItem(MainActivity main, int title) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount() && !drawer.n(drawer.findDrawerWithGravity(Gravity.START)); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton
                    && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon())
                toolbar.getChildAt(i).performClick();
        if (!drawer.n(drawer.findDrawerWithGravity(Gravity.START))) throw new AssertionError("the drawer did not open");
        return findText(main.findViewById(R.id.nav_view), main.getString(title));
    }

    public static String uid() {
        return ((c0) FirebaseAuth.getInstance().currentUser).c_4.b;
    }

    /** The collection at a path such as "notes/<uid>/data". */
    public static CollectionReference collection(String path) {
        String[] parts = path.split("/");
        CollectionReference collection = FirebaseFirestore.getInstance().collection(parts[0]);
        for (int i = 1; i < parts.length; i += 2) collection = collection.document(parts[i]).collection(parts[i + 1]);
        return collection;
    }

    /** The documents stored in a collection, read as the app reads them. */
    public static List<QueryDocumentSnapshot> docs(String path) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (QueryDocumentSnapshot doc : collection(path).get().getResult()) docs.add(doc);
        return docs;
    }

    /** Stores a note with its title and description encrypted as the app stores them. */
    public static String seed(String path, String title, String description, int priority, int type, boolean locked) {
        try {
            byte[] key = Helpers.noteKey();
            DocumentReference ref = collection(path).add(new Note(Helpers.encrypt(key, title), Helpers.encrypt(key, description), priority,
                    "Jan 1, 2026", type, locked, false)).getResult();
            idle();
            return ref.getId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String decrypt(String text) throws Exception {
        return Helpers.decrypt(Helpers.noteKey(), text);
    }

    /** Types the text into the latest dialog's text field and presses its positive button. */
    public static void answerTextDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root that shows the given text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
