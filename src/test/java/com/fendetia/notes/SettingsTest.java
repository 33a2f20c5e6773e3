/*
 * Drives the settings screen, opened from the main drawer under Robolectric, through the font
 * preferences and the lock password's create, change, recover and clear paths. Each test starts a
 * new process through AppDriver. The helpers find preferences in the SettingsFragment tagged
 * PREFS_FRAGMENT and click their list rows as the list itself would. openSecurity keeps the
 * start-for-result request in the request field, and createPassword hands SecurityActivity's
 * result back to Settings with that request, so openSecurity must run first. Stored passwords and
 * notes are read from "collection/uid/data" paths through AppDriver.
 */
package com.fendetia.notes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import app.util.Helpers;
import com.google.firebase.firestore.*;
import com.fendetia.notes.Activities.*;
import com.fendetia.notes.Activities.SettingsActivity.SettingsFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

/** Settings, the lock password, recover, clear the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Holds the request from the latest openSecurity call; createPassword reads it to deliver the
     * result.
     */
    IntentForResult request;

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void fontChoiceIsKeptAndApplied() {
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class,
                shadowOf(AppDriver.signIn(AppDriver.EMAIL)).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        SettingsActivity settings = openSettings(main);
        // Main is paused and stopped while Settings covers it. The later restart().resume() runs
        // main's return path, so the editor opened afterwards uses the new font.
        shown.pause().stop(); // covered by Settings, as on a device
        pick(settings, "font_type", "Serif");
        pick(settings, "font_size", "Large");
        assertEquals("Large", pref(settings, "font_size").getSummary().toString());
        // The entry labeled "Serif" is stored under font_type as the value "serif".
        assertEquals("serif", PreferenceManager.getDefaultSharedPreferences(main).getString("font_type", null));
        settings.finish();
        shown.restart().resume();
        TextView title = AppDriver.openEditor(main).findViewById(R.id.edit_text_title);
        assertEquals(22f, title.getTextSize(), 0.01f);
        assertEquals(Typeface.create("serif", Typeface.NORMAL), title.getTypeface());

        // After a fresh process, starting MainActivity fills the static fontFamily and fontSize
        // from the saved preferences, with Large kept as "22".
        AppDriver.newProcess();
        AppDriver.start(MainActivity.class);
        assertEquals("serif", SettingsActivity.fontFamily);
        assertEquals("22", SettingsActivity.fontSize);
    }

    @Test
    public void createdPasswordIsLoadedAtNextStart() {
        SettingsActivity settings = openSettings(AppDriver.signedInMain());
        // Two seconds of posted work run first, so the password load that follows start has
        // finished before the switch is first read.
        AppDriver.idleFor(2000);
        assertFalse(switchOn(settings));
        createPassword(settings);
        assertEquals("Password created", ShadowToast.getTextOfLatestToast());
        assertTrue(switchOn(settings));
        assertEquals("secret", passwords().get(0).password);

        AppDriver.newProcess();
        AppDriver.start(MainActivity.class);
        // The password is not available right after start; the looper must run before
        // App.lockPasswordInfo is filled.
        assertNull(App.lockPasswordInfo);
        AppDriver.idleFor(2000);
        assertEquals("secret", App.lockPasswordInfo.password);
        assertEquals("my hint", App.lockPasswordInfo.hint);
        assertEquals(AppDriver.EMAIL, App.lockPasswordInfo.email);
    }

    @Test
    public void createRulesEachGiveTheirMessage() {
        SecurityActivity security = openSecurity(openSettings(AppDriver.signedInMain()));
        // Each row holds the password, the confirmation, the hint and the expected toast; the
        // third field is hint1.
        rules(security, R.id.hint1, new String[][] {{"abc", "abd", "hint", "Passwords do not match"},
            {"", "", "hint", "Password cannot be empty"}, {"ab", "ab", "hint", "Minimum 3 characters"},
            {"abc", "abc", "", "Cannot be empty"}, {"abc", "abc", "hi", "Minimum 3 characters"}});
        // The last case refuses a short hint, and focus is expected on the hint field.
        assertTrue(security.findViewById(R.id.hint1).isFocused());
        assertTrue(passwords().isEmpty());
    }

    @Test
    public void failedCreateIsNotShownAsCreated() {
        SecurityActivity security = openSecurity(openSettings(AppDriver.signedInMain()));
        // The listener is called directly with a task that failed, so the failure path runs; the
        // screen must stay open and App must hold no password.
        new app.notes.ui.PasswordCreateListener(security, new LockPasswordInfo("secret", "my hint", AppDriver.EMAIL))
            .onComplete(Helpers.forException(new IllegalStateException("PERMISSION_DENIED")));
        assertEquals("Password could not be created", ShadowToast.getTextOfLatestToast());
        assertFalse(security.isFinishing());
        assertNull(App.lockPasswordInfo);
    }

    @Test
    public void changeRulesThenSave() {
        SettingsActivity settings = openSettings(AppDriver.signedInMain());
        createPassword(settings);
        SecurityActivity security = openSecurity(settings);
        // On change, the three fields are the current password, the new one and its confirmation,
        // with password3 as the third.
        rules(security, R.id.password3, new String[][] {{"wrong", "newpw", "newpw", "Current password is incorrect"},
            {"secret", "ne", "ne", "Minimum 3 characters"}, {"secret", "newpw", "newpx", "Passwords do not match"},
            {"secret", "secret", "secret", "New password is the same as the old one"}});
        // A valid change saves "newpw", finishes the screen, and updates both the stored document
        // and App.lockPasswordInfo.
        type(security, R.id.password3, "secret", "newpw", "newpw");
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
        assertTrue(security.isFinishing());
        assertEquals("newpw", passwords().get(0).password);
        assertEquals("newpw", App.lockPasswordInfo.password);
    }

    @Test
    public void recoverSendsPasswordByMail() {
        SettingsActivity settings = openSettings(AppDriver.signedInMain());
        createPassword(settings);
        row(settings, "recover", true);
        RecoverActivity recover = AppDriver.next(settings, RecoverActivity.class);
        EditText hint = recover.findViewById(R.id.hint2);
        // A hint that is too short and a wrong hint each get their own toast, and no activity is
        // started for either.
        for (String[] c : new String[][] {{"my", "Hint is minimum 3 characters"}, {"other", "Hint is incorrect"}}) {
            hint.setText(c[0]);
            shadowOf(recover).clickMenuItem(R.id.done);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(recover).getNextStartedActivity());
        hint.setText("my hint");
        shadowOf(recover).clickMenuItem(R.id.done);
        // The right hint starts a chooser that wraps a mail intent addressed to the account email,
        // with the password in its text.
        Intent chooser = shadowOf(recover).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {AppDriver.EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("secret"));
    }

    @Test
    public void clearDeletesPasswordAndLockedNotes() throws Exception {
        MainActivity main = AppDriver.signedInMain();
        CollectionReference notes = AppDriver.collection("notes/" + AppDriver.uid() + "/data");
        // Two notes are stored; the check on isLocked after clearing shows that the first is the
        // one removed.
        notes.add(new Note(Helpers.encrypt(Helpers.noteKey(), "locked"), "x", 1, "d", 1, true, false));
        notes.add(new Note(Helpers.encrypt(Helpers.noteKey(), "open"), "y", 1, "d", 1, false, false));
        SettingsActivity first = openSettings(main);
        // The clear item is disabled while no password exists.
        assertFalse(menu(first).findItem(R.id.clear_password).isEnabled());
        createPassword(first);
        // The first Settings is finished so that a fresh one reads the created password when it
        // opens.
        first.finish();

        SettingsActivity settings = openSettings(main);
        assertTrue(menu(settings).findItem(R.id.clear_password).isEnabled());
        shadowOf(settings).clickMenuItem(R.id.clear_password);
        // button1 is the dialog's positive button, which confirms the clear.
        AppDriver.latestDialog().findViewById(android.R.id.button1).performClick();
        AppDriver.idle();

        assertTrue(passwords().isEmpty());
        List<Note> left = stored("notes", Note.class);
        assertEquals(1, left.size());
        assertFalse(left.get(0).isLocked);
        assertNull(App.lockPasswordInfo);
        // The same Settings screen shows the switch off again once the password is cleared.
        assertFalse(switchOn(settings));
    }

    /** The toolbar's navigation icon opens the drawer; its Settings row starts SettingsActivity. */
    SettingsActivity openSettings(MainActivity main) {
        AppDriver.drawerItem(main, R.string.settings).performClick();
        return AppDriver.next(main, SettingsActivity.class);
    }

    <T extends android.preference.Preference> T pref(SettingsActivity settings, String key) {
        return ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("PREFS_FRAGMENT")).f(key);
    }

    /** The preference's row as the screen's list shows it; click: as the list is clicked. */
    View row(SettingsActivity settings, String key, boolean click) {
        ListView list = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("PREFS_FRAGMENT")).getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity, so a row's item must be the very Preference object the
            // fragment returns for the key.
            if (list.getAdapter().getItem(i) != pref(settings, key)) continue;
            // A null convertView builds a fresh row from the preference's current state. The item
            // click passes the position as the id.
            View row = list.getAdapter().getView(i, null, list);
            if (click) list.performItemClick(row, i, i);
            AppDriver.idle();
            return row;
        }
        // A key that has no row on the screen fails the test.
        throw new AssertionError("no row " + key);
    }

    boolean switchOn(SettingsActivity settings) {
        return ((Switch) row(settings, "password_recovery", false).findViewById(android.R.id.checkbox)).isChecked();
    }

    /** Opens the list's dialog and picks the entry. */
    void pick(SettingsActivity settings, String key, String entry) {
        row(settings, key, true);
        // The latest dialog must be the list preference's choice dialog. Each entry whose label
        // equals the given text is clicked.
        ListView choices = ((AlertDialog) AppDriver.latestDialog()).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++)
            if (entry.equals(choices.getAdapter().getItem(i).toString())) choices.performItemClick(null, i, i);
        AppDriver.idle();
    }

    SecurityActivity openSecurity(SettingsActivity settings) {
        row(settings, "security", true);
        request = shadowOf(settings).getNextStartedActivityForResult();
        // SecurityActivity must be started for a result with request code 1100.
        assertEquals(1100, request.requestCode);
        return AppDriver.next(settings, SecurityActivity.class);
    }

    void type(SecurityActivity security, int third, String... texts) {
        ((EditText) security.findViewById(R.id.password1)).setText(texts[0]);
        ((EditText) security.findViewById(R.id.password2)).setText(texts[1]);
        ((EditText) security.findViewById(third)).setText(texts[2]);
        // The done menu item submits the three fields; the looper then runs so the toast and
        // result are set.
        shadowOf(security).clickMenuItem(R.id.done);
        AppDriver.idle();
    }

    /** Each case refused with its message. */
    void rules(SecurityActivity security, int third, String[][] cases) {
        for (String[] c : cases) {
            type(security, third, c);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(security.isFinishing());
        }
    }

    /** Creates "secret" (hint "my hint"); SecurityActivity's result goes back to Settings. */
    void createPassword(SettingsActivity settings) {
        SecurityActivity security = openSecurity(settings);
        type(security, R.id.hint1, "secret", "secret", "my hint");
        // Robolectric does not route the result back by itself, so the test delivers
        // SecurityActivity's result intent to Settings under the saved request.
        assertEquals(Activity.RESULT_OK, shadowOf(security).getResultCode());
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(security).getResultIntent());
        AppDriver.idle();
    }

    android.view.Menu menu(SettingsActivity settings) {
        return ((Toolbar) settings.findViewById(R.id.settings_toolbar)).getMenu();
    }

    List<LockPasswordInfo> passwords() {
        return stored("passwords", LockPasswordInfo.class);
    }

    <T> List<T> stored(String collection, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Each document under "collection/uid/data" is mapped to the given type.
        for (QueryDocumentSnapshot doc : AppDriver.docs(collection + "/" + AppDriver.uid() + "/data")) found.add(doc.toObject(type));
        return found;
    }
}
