/*
 * Builds a dialog that turns the title and description fields into a calendar event. Setup loads
 * visible calendars whose display names look like e-mail addresses, then fills five spinners for
 * calendar, date, time, repeat and occurrence count. Choosing the last entry of the date, time or
 * occurrence list opens a date picker, time picker or count dialog, whose callbacks rewrite entry
 * 0 of the matching list and select it. On Create, the selected strings are parsed back into a
 * start time, an RRULE and a calendar id and inserted through the calendar provider. The listeners
 * depend on the list sizes and entry positions set up in g0.
 */
package app.reminder;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.b.k.k;

import app.util.Helpers;
import app.util.TextHelpers;

import com.fendetia.notes.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ReminderDialog extends DialogFragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener{

    /**
     * Used both to write a picked date, where onDateSet indexes it with the picker's 0-based
     * month, and to parse it back in onClick, where index i maps to month i + 1; the two sides
     * agree only while both use this array.
     */
    public String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * title and description go unchanged into the event's TITLE and DESCRIPTION columns on Create;
     * nothing in this class sets them.
     */
    public String title;
    public String description;
    /**
     * Each list backs its spinner's ArrayAdapter, so the callbacks edit these lists in place;
     * their sizes tell the listeners whether a custom value has been added at index 0.
     */
    public ArrayList<String> dateOptions;
    public ArrayList<String> timeOptions;
    public ArrayList<String> repeatOptions;
    public ArrayList<String> occurrenceOptions;
    public Spinner dateSpinner;
    public Spinner timeSpinner;
    public Spinner repeatSpinner;
    public Spinner occurrencesSpinner;
    public Spinner calendarSpinner;
    /**
     * Created in P with this dialog as host and reused for every opening of the picker.
     */
    public DialogFragment datePickerFragment;
    public DialogFragment timePickerFragment;
    public ArrayList<String> calendarNames;
    /**
     * Calendar display name to calendar id, filled by loadCalendars; it stays null or empty when
     * setup stopped early, which Create checks before use.
     */
    public Map<String, Integer> calendarIds;

    /**
     * Inflates the layout, keeps the five spinners, sends both button clicks to onClick and makes
     * the two picker fragments; the spinners get their data later in g0.
     */
    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.reminder_layout, container, false);
        calendarSpinner = v.findViewById(R.id.calendars);
        dateSpinner = v.findViewById(R.id.date);
        timeSpinner = v.findViewById(R.id.time);
        repeatSpinner = v.findViewById(R.id.repeat);
        occurrencesSpinner = v.findViewById(R.id.occurrences);
        Button createButton = (Button) v.findViewById(R.id.create);
        Button cancelButton = (Button) v.findViewById(R.id.cancel);
        createButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Both pickers are handed this dialog, which implements their date and time callbacks.
        datePickerFragment = new DateDialogFragment(l(),this);
        timePickerFragment = new TimePickerFragment(l(), this);
        return v;
    }

    /**
     * Sets the dialog window to 90% of the display width with wrapped height, so a 1080 px wide
     * display gives 972 px, and centers it vertically; nothing is resized when the dialog or its
     * window is null.
     */
    @Override
    public void c0() {
        if(this.f0 != null) {
            final Window window = this.f0.getWindow();
            if(window != null) {
                Point size = new Point();
                final Display display = window.getWindowManager().getDefaultDisplay();
                display.getSize(size);
                int width = size.x;
                window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        E = true;
    }

    /**
     * Fills the spinners and attaches their listeners; it returns early, leaving the spinners
     * without listeners, when calendars can't be loaded or none qualify.
     */
    @Override
    public void g0(View v, Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        final int h = calendar.get(Calendar.HOUR_OF_DAY);
        // Pads minutes below 10 with a zero, so 14 hours and 7 minutes reads '14:07', the H:mm
        // form onClick splits at ':'.
        String minute = TextHelpers.concat("", calendar.get(Calendar.MINUTE));
        minute = calendar.get(Calendar.MINUTE) <= 9 ? TextHelpers.concat("0", minute) : minute;
        final String currentTime = h + ":" + minute;
        // Any exception from the provider query, including the one thrown for a null cursor, ends
        // setup here with a toast.
        try {
            calendarIds = loadCalendars();
        } catch (Exception e) {
            e.printStackTrace();
            Helpers.showToast(l(), z(R.string.calendar_exception));
            return;
        }
        // loadCalendars returns null when the calendar query matched no rows.
        if(calendarIds == null) {
            Helpers.showToast(l(), z(R.string.invalid_calendar_id));
            return;
        }
        // Names come from a HashMap key set, so their order in the spinner doesn't follow calendar
        // id order.
        calendarNames = new ArrayList<>(calendarIds.keySet());
        // The picker entry is always last; onDateSet may insert a picked date at index 0, moving
        // it from index 3 to index 4.
        dateOptions = new ArrayList<>(Arrays.asList("Today", "Tomorrow", "Next week", "Pick a date..."));
        timeOptions = new ArrayList<>(Arrays.asList(currentTime, "Pick time..."));
        repeatOptions = new ArrayList<>(Arrays.asList("Daily", "Weekly", "Monthly", "Yearly", "Do not repeat"));
        occurrenceOptions = new ArrayList<>(Arrays.asList("Once", "Recurring", "Set occurrences..."));
        final ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(l(), android.R.layout.simple_spinner_dropdown_item, dateOptions);
        final ArrayAdapter<String>timeAdapter = new ArrayAdapter<>(l(), android.R.layout.simple_spinner_dropdown_item, timeOptions);
        final ArrayAdapter<String> repeatAdapter = new ArrayAdapter<>(l(), android.R.layout.simple_spinner_dropdown_item, repeatOptions);
        final ArrayAdapter<String> occurrenceAdapter = new ArrayAdapter<>(l(), android.R.layout.simple_spinner_dropdown_item, occurrenceOptions);
        final ArrayAdapter<String> calendarAdapter = new ArrayAdapter<>(l(), android.R.layout.simple_spinner_dropdown_item, calendarNames);
        dateSpinner.setAdapter(dateAdapter);
        timeSpinner.setAdapter(timeAdapter);
        repeatSpinner.setAdapter(repeatAdapter);
        occurrencesSpinner.setAdapter(occurrenceAdapter);
        calendarSpinner.setAdapter(calendarAdapter);
        // An empty map, where calendars exist but none has a qualifying name, ends setup with a
        // toast before any listener is attached; with one calendar the spinner is hidden, as there
        // is nothing to choose, and Create still reads its entry 0.
        if(calendarIds.size() == 0) {
            Helpers.showToast(l(), "No calendar found");
            return;
        } else if(calendarIds.size() == 1) {
            calendarSpinner.setVisibility(View.GONE);
        } else {
            calendarSpinner.setVisibility(View.VISIBLE);
        }
        calendarSpinner.setSelection(0);
        dateSpinner.setSelection(0, false);
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the picker only when the last entry is chosen: index 3 before a date was
                // picked, index 4 after one was inserted at the top.
                if(dateOptions.size() == 4 && position == 3) {
                    datePickerFragment.C0(l().getSupportFragmentManager(), "date picker");
                } else if(dateOptions.size() == 5 && position == 4) {
                    datePickerFragment.C0(l().getSupportFragmentManager(), "date picker");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        timeSpinner.setSelection(0, false);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // timeOptions always has two entries, since onTimeSet replaces index 0 rather than
                // inserting, so index 1 is always 'Pick time...'.
                if(position == 1) {
                    timePickerFragment.C0(l().getSupportFragmentManager(), "time picker");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        repeatSpinner.setSelection(0, false);
        repeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions 0 to 3 are Daily to Yearly and need a count; position 4, 'Do not
                // repeat', hides the count spinner, and Create then adds no RRULE.
                if(position >= 0 && position <= 3) {
                    occurrencesSpinner.setVisibility(View.VISIBLE);
                } else if(position == 4) {
                    occurrencesSpinner.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        occurrencesSpinner.setSelection(0, false);
        occurrencesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same last-entry rule as the date spinner: 'Set occurrences...' is at index 2
                // until a count is added at index 0, then at index 3.
                if(occurrenceOptions.size() == 3 && position == 2) {
                    showOccurrencesDialog(ReminderDialog.this, adapterView);
                } else if(occurrenceOptions.size() == 4 && position == 3) {
                    showOccurrencesDialog(ReminderDialog.this, adapterView);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    /**
     * Cancel and Create both end in z0(false, false); Create first reads the five spinner
     * selections back as strings and turns them into calendar event columns.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.cancel: {
                z0(false, false);
                break;
            }
            case R.id.create: {
                // Setup stopped without a calendar to choose, so there is nothing to create.
                if(calendarIds == null || calendarIds.isEmpty()) {
                    Helpers.showToast(l(), z(R.string.invalid_calendar_id));
                    break;
                }
                final Calendar currentCalendar = Calendar.getInstance();
                final String selectedDate = dateSpinner.getSelectedItem().toString();
                final String selectedTime = timeSpinner.getSelectedItem().toString();
                final String selectedRepeat = repeatSpinner.getSelectedItem().toString();
                final String selectedOccurrence = occurrencesSpinner.getSelectedItem().toString().trim();
                final String selectedCalendar = calendarSpinner.getSelectedItem().toString();
                int year = 0;
                int month = 0;
                int day = 0;
                int hour = 0;
                int minute = 0;
                if(selectedDate.trim().equalsIgnoreCase("Today")) {
                    year = currentCalendar.get(Calendar.YEAR);
                    // Calendar months run 0 to 11 while the Joda DateTime below takes 1 to 12,
                    // hence the + 1.
                    month = currentCalendar.get(Calendar.MONTH) + 1;
                    day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                } else if(selectedDate.trim().equalsIgnoreCase("Tomorrow")) {
                    // Adding to DAY_OF_YEAR rolls over month and year ends, so the year is read
                    // after the add.
                    currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    year = currentCalendar.get(Calendar.YEAR);
                    month = currentCalendar.get(Calendar.MONTH) + 1;
                    day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                } else if(selectedDate.trim().equalsIgnoreCase("Next week")) {
                    currentCalendar.add(Calendar.DAY_OF_YEAR, 7);
                    year = currentCalendar.get(Calendar.YEAR);
                    month = currentCalendar.get(Calendar.MONTH) + 1;
                    day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Picked dates have the form day-month name-year
                    final String[] tokens = Pattern.compile("-").split(selectedDate.trim());
                    // A picked day 7 in month index 2 was written as '7-Mar-' plus the year,
                    // giving the tokens '7', 'Mar' and the year.
                    final String d = tokens[0];
                    final String y = tokens[2];
                    day = Integer.valueOf(d);
                    year = Integer.valueOf(y);
                    // The month name is matched case-insensitively against monthNames, and index i
                    // gives month i + 1, the reverse of onDateSet.
                    if(tokens[1].equalsIgnoreCase(monthNames[0])) {
                        month = 1;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[1])) {
                        month = 2;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[2])) {
                        month = 3;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[3])) {
                        month = 4;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[4])) {
                        month = 5;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[5])) {
                        month = 6;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[6])) {
                        month = 7;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[7])) {
                        month = 8;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[8])) {
                        month = 9;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[9])) {
                        month = 10;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[10])) {
                        month = 11;
                    } else if(tokens[1].equalsIgnoreCase(monthNames[11])) {
                        month = 12;
                    }
                }
                // '9:05' splits into hour 9 and minute 5; the current-time entry and onTimeSet
                // both write this H:mm form.
                final String[] tokens = Pattern.compile(":").split(selectedTime.trim());
                hour = Integer.valueOf(tokens[0]);
                minute = Integer.valueOf(tokens[1]);
                // Built in the device's default zone, whose id is also stored as EVENT_TIMEZONE,
                // so the start instant and the event's zone agree.
                DateTime time = new DateTime(year, month, day, hour, minute, DateTimeZone.getDefault());
                long startTime = time.getMillis();
                int calendarId = calendarIds.get(selectedCalendar.trim());
                String timeZone = DateTimeZone.getDefault().getID();
                // Upper-casing 'Weekly' gives 'WEEKLY', a valid RRULE FREQ value; 'Do not repeat'
                // is matched case-insensitively below and gets no rule.
                final String freq = selectedRepeat.trim().toUpperCase();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, startTime);
                // An ISO 8601 duration of 1800 seconds, so every event lasts 30 minutes.
                values.put(CalendarContract.Events.DURATION, "P1800S");
                if (!freq.equalsIgnoreCase("Do not repeat")) {
                    // 'Recurring' repeats with no end, 'Once' gives COUNT=1, and a custom entry
                    // such as '5 times' gives COUNT=5 from the text before its first space.
                    if (selectedOccurrence.equalsIgnoreCase("Recurring")) {
                        values.put(CalendarContract.Events.RRULE, "FREQ=" + freq);
                    } else if ("Once".equalsIgnoreCase(selectedOccurrence)) {
                        values.put(CalendarContract.Events.RRULE, "FREQ=" + freq + ";COUNT=1");
                    } else {
                        values.put(CalendarContract.Events.RRULE, "FREQ=" + freq + ";COUNT=" + selectedOccurrence.substring(0, selectedOccurrence.indexOf(' ')).trim());
                    }
                }
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.DESCRIPTION, description);
                // The insert runs only with a non-null l() and WRITE_CALENDAR granted; without the
                // permission nothing is inserted and no toast shows, yet the delayed call below
                // still runs.
                if (l() != null) {
                    if (b.h.e.a_2.a(l(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        Uri uri = l().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                        if (uri != null) {
                            Helpers.showToast(l(), z(R.string.event_created));
                        }
                    }
                }
                // Makes the same z0(false, false) call as Cancel, but 200 ms later, posted on a
                // Handler for the current thread's looper.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        z0(false, false);
                    }
                }, 200);
            }
            break;
        }
    }

    /**
     * Replaces the time entry at index 0 rather than inserting, so the list stays two long and
     * 'Pick time...' stays at index 1; hour 8 and minute 5 become '8:05'.
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        String min = TextHelpers.concat("", minute);
        min = minute <= 9 ? TextHelpers.concat("0", min) : min;
        timeSpinner.setSelection(0);
        timeOptions.set(0, hour + ":" + min);
        timeSpinner.invalidate();
    }

    /**
     * Writes the picked date as day-monthName-year, using the picker's 0-based month as the
     * monthNames index, so that onClick can split it at '-'.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final StringBuilder sb = new StringBuilder();
        sb.append(dayOfMonth);
        sb.append('-');
        sb.append(monthNames[month]);
        sb.append('-');
        sb.append(year);
        // Four entries means no picked date yet, so it is inserted at the top; with five, the
        // earlier picked date is replaced, so the list never grows past five.
        if(dateOptions.size() == 4) {
            dateOptions.add(0, sb.toString());
        } else if(dateOptions.size() == 5) {
            dateOptions.set(0, sb.toString());
        }
        // Selecting index 0 shows the new date and moves off the picker entry, so choosing that
        // entry again reopens the picker.
        dateSpinner.setSelection(0);
        dateSpinner.invalidate();
    }

    /**
     * Adds this dialog through a new transaction committed with state loss allowed; an
     * IllegalStateException becomes a toast, while a null manager throws a NullPointerException
     * that the catch doesn't cover.
     */
    @Override
    public void C0(FragmentManager manager, String name) {
        // Shows the dialog, reporting instead of crashing when the state is already saved
        try {
            if(manager == null) {
                throw new NullPointerException();
            }
            FragmentTransaction transaction = new BackStackRecord(manager);
            transaction.doAddOp(0, this, name, 1);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Helpers.showToast(l(), "ReminderDialog exception");
        }
    }

    /**
     * Builds and shows the count dialog from the layout_repetitions view, with 'OK' and 'Cancel'
     * labels paired with OccurrencesOkListener, which reads that same inflated view, and
     * CancelOccurrencesListener.
     */
    public static void showOccurrencesDialog(final ReminderDialog dialog, final AdapterView adapterView) {
        // The spinner is passed as parent only for layout parameters; attachToRoot is false, so
        // the view isn't added to it.
        final View v = LayoutInflater.from(dialog.l()).inflate(R.layout.layout_repetitions, (ViewGroup) adapterView, false);
        final k.a_2 builder = new k.a_2(dialog.l());
        AlertController.b_2 p = builder.a;
        p.u = v;
        p.t = 0;
        p.v = false;
        p.m = false;
        final DialogInterface.OnClickListener okListener = new OccurrencesOkListener(dialog, v);
        p = builder.a;
        p.i = "OK";
        p.j = okListener;
        final DialogInterface.OnClickListener cancelListener = new CancelOccurrencesListener(dialog);
        p = builder.a;
        p.k = "Cancel";
        p.l = cancelListener;
        final k dialogBox = builder.a();
        dialogBox.show();
    }

    // Maps display names that look like e-mail addresses to their calendar ids
    public final Map<String, Integer> loadCalendars() throws Exception {
        // Returns null when the query finds no visible calendars at all, and an empty map when
        // some were found but none had a qualifying name.
        final Map<String, Integer> result = new HashMap<>();
        final ContentResolver cr = l().getContentResolver();
        final String[] projection = new String[] {
                CalendarContract.Calendars._ID,                           // 0
                CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
                CalendarContract.Calendars.OWNER_ACCOUNT,                 // 3
                CalendarContract.Calendars.IS_PRIMARY,                    // 4
                CalendarContract.Calendars.VISIBLE
        };
        String order = CalendarContract.Calendars._ID + " ASC";
        // Tries visible primary calendars first; only an empty, non-null result leads to the
        // second query over all visible calendars, and a null cursor ends in the exception below.
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, CalendarContract.Calendars.VISIBLE + "=1" + " AND " + CalendarContract.Calendars.IS_PRIMARY + "=1", null, order);
            if(cursor != null && cursor.getCount() <= 0) {
                cursor.close();
                cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, CalendarContract.Calendars.VISIBLE + " = 1", null, order);
            }
            if(cursor == null) {
                throw new Exception("Null calendar cursor");
            }
            if(cursor.moveToFirst()) {
                do {
                    // Column indexes follow the projection: 2 is the display name and 0 the id.
                    String name = cursor.getString(2);
                    // In a do-while, continue jumps to the moveToNext test, so a null name just
                    // skips that row.
                    if(name == null) continue;
                    int id = cursor.getInt(0);
                    int aindex = name.indexOf('@');
                    int dindex = name.indexOf('.');
                    // Both '@' and '.' must appear after the first character, in any order, so a
                    // name such as 'Holidays' is skipped; a later row with the same display name
                    // replaces the earlier id.
                    if(aindex > 0 && dindex > 0) {
                        result.put(name, id);
                    }
                } while(cursor.moveToNext());
            } else {
                cursor.close();
                return null;
            }
        cursor.close();
        return result;
    }
}
