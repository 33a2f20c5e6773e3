package com.fendetia.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calendar.CalendarProviderStub;
import app.notes.ui.NoteListActivity;

import com.fendetia.notes.Activities.AuthActivity;
import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
