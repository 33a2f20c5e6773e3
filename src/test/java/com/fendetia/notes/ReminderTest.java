/*
 * Drives the note editor's reminder menu item under Robolectric and checks the calendar event that
 * the dialog writes through the content resolver. setUp starts a new app process through AppDriver
 * and inserts one calendar, whose id every inserted event must carry. The helpers chain in order:
 * editor fills the title and description, open grants the calendar permissions and clicks the
 * item, select moves a spinner and lets posted work run, and create clicks Create and reads back
 * the newest event row. Each test then compares that row's RRULE, DTSTART, DURATION, title,
 * description and calendar id with what the spinners showed.
 */
package com.fendetia.notes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.reminder.ReminderDialog;

import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.NewNoteActivity;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A reminder from the editor inserted into the calendar provider. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The order matters: the first test compares the requested permission array element by element
     * against this one.
     */
    static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * Id of the calendar that setUp inserts; create's sixth column must equal it.
     */
    long calendarId;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // setSelection reports the row once, as on a device, not a second time from the shadow.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The calendar is visible, primary and named after the signed-in account's email.
        // missingTextOrCalendarIsReported shows that a visible calendar with another name and no
        // IS_PRIMARY is not accepted.
        ContentValues row = new ContentValues();
        row.put(Calendars.CALENDAR_DISPLAY_NAME, AppDriver.EMAIL);
        row.put(Calendars.VISIBLE, 1);
        row.put(Calendars.IS_PRIMARY, 1);
        // parseId takes the numeric id at the end of the row URI that insert returns.
        calendarId = ContentUris.parseId(resolver().insert(Calendars.CONTENT_URI, row));
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the flag is cleared to keep it from reaching other
        // test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static NewNoteActivity editor(String title, String description) {
        NewNoteActivity editor = AppDriver.openEditor(AppDriver.signedInMain());
        editor.titleField.setText(title);
        editor.descriptionField.setText(description);
        return editor;
    }

    /** The reminder item clicked with the permissions granted: the dialog shown. */
    static ReminderDialog open(NewNoteActivity editor) {
        // The permissions are granted before the click, so the editor skips the permission request
        // and shows the dialog at once. Without the grant, the first test shows that a request is
        // made and no dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        shadowOf(editor).clickMenuItem(R.id.reminder);
        return shown(editor);
    }

    static ReminderDialog shown(NewNoteActivity editor) {
        AppDriver.idle();
        // The dialog is found by its tag in the framework fragment manager; the result is null
        // when no dialog is shown, which some tests assert.
        return (ReminderDialog) editor.getFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    static void select(Spinner spinner, int row) {
        spinner.setSelection(row);
        // The looper runs here so that listeners fired by the selection, such as a picker or count
        // prompt opening, have run before the caller inspects anything.
        AppDriver.idle();
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Create clicked; the dialog closes; the event inserted last. */
    static Cursor create(ReminderDialog dialog) {
        dialog.getView().findViewById(R.id.create).performClick();
        // Runs 300 ms of posted work so that the insert and the dismissal started by Create are
        // done before isAdded and the provider are read.
        AppDriver.idleFor(300);
        assertFalse(dialog.isAdded());
        // Rows are sorted by "_id DESC", so moveToFirst lands on the event inserted last. The
        // projection order fixes the column indexes 0 to 5 that the tests read.
        Cursor c = resolver().query(Events.CONTENT_URI, new String[] {Events.RRULE, Events.DTSTART,
                Events.DURATION, Events.TITLE, Events.DESCRIPTION, Events.CALENDAR_ID}, null, null, "_id DESC");
        assertTrue(c.moveToFirst());
        return c;
    }

    /** Millis of today plus days at "H:mm" in the default zone. */
    static long at(int days, String time) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year. For example, at(7, "7:05") moves seven days
        // ahead, then sets hour 7 and minute 5.
        day.add(Calendar.DAY_OF_YEAR, days);
        String[] hm = time.split(":");
        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        day.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        // Seconds and milliseconds are zeroed because the spinner text carries only hours and
        // minutes, so the expected start lines up with a start built from "H:mm".
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Test
    public void permissionThenDialogThenCreateInsertsEvent() {
        NewNoteActivity editor = editor("Dentist", "Call at nine");
        // No permission is granted yet, so this click must request the permissions instead of
        // opening the dialog.
        shadowOf(editor).clickMenuItem(R.id.reminder);
        AppDriver.idle();
        assertArrayEquals(CALENDAR, shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        assertEquals(1112, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertNull(shown(editor));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // Robolectric does not answer the request itself, so the test grants the permissions and
        // then calls the callback directly with the same request code, 1112.
        editor.onRequestPermissionsResult(1112, CALENDAR,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ReminderDialog dialog = shown(editor);
        assertNotNull(dialog);
        assertEquals(View.GONE, dialog.calendarSpinner.getVisibility());
        assertEquals("Today", dialog.dateSpinner.getSelectedItem());
        String time = dialog.timeSpinner.getSelectedItem().toString();
        long start = at(0, time), now = System.currentTimeMillis();
        // The default time row is the current time cut to the minute. It must not be later than
        // now, and it must be less than two minutes earlier, which allows the clock to tick over.
        // For example, with a dialog at 10:41:59 and a check at 10:42:01, start is 10:41:00 and
        // the gap is 61 s, which passes.
        assertTrue(time, start <= now && now - start < 120_000);
        assertEquals("Daily", dialog.repeatSpinner.getSelectedItem());
        assertEquals("Once", dialog.occurrencesSpinner.getSelectedItem());

        Cursor event = create(dialog);
        // Daily with Once gives a rule limited to a single occurrence.
        assertEquals("FREQ=DAILY;COUNT=1", event.getString(0));
        assertEquals(start, event.getLong(1));
        // An ISO-8601 duration of 1800 seconds, which is 30 minutes.
        assertEquals("P1800S", event.getString(2));
        assertEquals("Dentist", event.getString(3));
        assertEquals("Call at nine", event.getString(4));
        assertEquals(calendarId, event.getLong(5));
        assertEquals("Reminder created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatAndOccurrencesMakeTheRule() {
        NewNoteActivity editor = editor("Gym", "Legs");
        ReminderDialog dialog = open(editor);
        select(dialog.repeatSpinner, 1);
        select(dialog.occurrencesSpinner, 1);
        // Repeat row 1 with occurrences row 1 gives a weekly rule with no COUNT, so the event
        // repeats without a limit.
        assertEquals("FREQ=WEEKLY", create(dialog).getString(0));

        dialog = open(editor);
        select(dialog.repeatSpinner, 2);
        select(dialog.occurrencesSpinner, 2);
        // Occurrences row 2 opens a prompt for a count, and the test reads that prompt as the
        // latest dialog.
        AlertDialog count = (AlertDialog) AppDriver.latestDialog();
        ((EditText) count.findViewById(R.id.edit1)).setText("99999999999");
        count.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("Once", dialog.occurrencesSpinner.getSelectedItem());
        select(dialog.occurrencesSpinner, 2);
        count = (AlertDialog) AppDriver.latestDialog();
        ((EditText) count.findViewById(R.id.edit1)).setText("5");
        count.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("5 times", dialog.occurrencesSpinner.getSelectedItem());
        // An accepted count shows as "N times" and becomes COUNT=N; repeat row 2 gives MONTHLY.
        assertEquals("FREQ=MONTHLY;COUNT=5", create(dialog).getString(0));

        dialog = open(editor);
        select(dialog.repeatSpinner, 4);
        // Repeat row 4 hides the occurrence choice, and the event gets no RRULE at all.
        assertEquals(View.GONE, dialog.occurrencesSpinner.getVisibility());
        assertNull(create(dialog).getString(0));
    }

    @Test
    public void datesAndPickedTimeMakeTheStart() {
        NewNoteActivity editor = editor("Trip", "Pack");
        // The array is indexed by date row: row 1 is one day ahead and row 2 is seven. Index 0
        // belongs to Today and is not used by the loop.
        int[] days = {0, 1, 7}; // Tomorrow, Next week
        for (int row = 1; row <= 2; row++) {
            ReminderDialog dialog = open(editor);
            select(dialog.dateSpinner, row);
            String time = dialog.timeSpinner.getSelectedItem().toString();
            assertEquals(at(days[row], time), create(dialog).getLong(1));
        }

        ReminderDialog dialog = open(editor);
        select(dialog.dateSpinner, 3);
        // Date row 3 opens a date picker, and the date picked there replaces that row's label in
        // the form "d-MMM-yyyy".
        DatePickerDialog date = (DatePickerDialog) AppDriver.latestDialog();
        date.updateDate(2031, Calendar.MARCH, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("5-Mar-2031", dialog.dateSpinner.getSelectedItem());
        // Time row 1 opens a time picker. The minutes are padded to two digits, so 7 and 5 show as
        // "7:05".
        select(dialog.timeSpinner, 1);
        TimePickerDialog picker = (TimePickerDialog) AppDriver.latestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("7:05", dialog.timeSpinner.getSelectedItem());
        // DateTime uses the default zone, as at() does, so both sides give the same instant.
        assertEquals(new DateTime(2031, 3, 5, 7, 5).getMillis(), create(dialog).getLong(1));
    }

    @Test
    public void pickersKeepWorkingAfterRotation() {
        MainActivity main = AppDriver.signedInMain();
        main.findViewById(R.id.fab).performClick();
        main.findViewById(R.id.fab1).performClick();
        // The editor is built from the intent that fab1 started, so recreate rebuilds it with that
        // intent.
        ActivityController<NewNoteActivity> shown = Robolectric.buildActivity(NewNoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        shown.get().titleField.setText("Trip");
        shown.get().descriptionField.setText("Pack");
        select(open(shown.get()).dateSpinner, 3);
        // The activity is recreated while the date picker is still showing. The picker must still
        // reach the new dialog, which shown() looks up again.
        shown.recreate();
        DatePickerDialog date = (DatePickerDialog) AppDriver.latestDialog();
        date.updateDate(2031, Calendar.MARCH, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("5-Mar-2031", shown(shown.get()).dateSpinner.getSelectedItem());

        select(shown(shown.get()).timeSpinner, 1);
        shown.recreate();
        TimePickerDialog time = (TimePickerDialog) AppDriver.latestDialog();
        time.updateTime(7, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("7:05", shown(shown.get()).timeSpinner.getSelectedItem());
    }

    @Test
    public void cancelClosesAndInsertsNothing() {
        ReminderDialog dialog = open(editor("Gym", "Legs"));
        dialog.getView().findViewById(R.id.cancel).performClick();
        AppDriver.idle();
        assertFalse(dialog.isAdded());
        // With a null projection, only the row count is checked: no event exists.
        assertEquals(0, resolver().query(Events.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void missingTextOrCalendarIsReported() {
        NewNoteActivity editor = editor("Gym", "");
        // An empty description stops the dialog from opening and shows a toast.
        assertNull(open(editor));
        assertEquals("Empty title or description", ShadowToast.getTextOfLatestToast());

        // Deleting every calendar still lets the dialog open, with a toast, but Create must
        // refuse.
        resolver().delete(Calendars.CONTENT_URI, null, null);
        editor.descriptionField.setText("Legs");
        createReports(open(editor), "No calendar found");
        ContentValues row = new ContentValues();
        row.put(Calendars.CALENDAR_DISPLAY_NAME, "Holidays");
        row.put(Calendars.VISIBLE, 1);
        resolver().insert(Calendars.CONTENT_URI, row);
        // A calendar that is visible but neither primary nor named after the account still counts
        // as no calendar.
        createReports(open(editor), "No calendar found");

        // Registering a null provider for the calendar authority makes the calendar query fail.
        // The dialog still opens, and a different message is shown.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, null);
        assertNotNull(open(editor));
        assertEquals("Could not read the calendars", ShadowToast.getTextOfLatestToast());
    }

    /** Setup's message shown; Create then reports that no calendar can take the event. */
    static void createReports(ReminderDialog dialog, String setupMessage) {
        assertEquals(setupMessage, ShadowToast.getTextOfLatestToast());
        // The toasts are reset so that the next check sees only the toast raised by Create.
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.create).performClick();
        assertEquals("No calendar found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, resolver().query(Events.CONTENT_URI, null, null, null, null).getCount());
    }
}
