package app.reminder;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements DialogInterface.OnDismissListener {
    public Activity activity;
    public ReminderDialog host;

    public TimePickerFragment() {}

    public TimePickerFragment(final Activity activity, final ReminderDialog host) {
        this.activity = activity;
        this.host = host;
        // Kept by the fragment manager, so a picker that the system recreates finds its host.
        setTargetFragment(host, 0);
    }

    @Override
    public Dialog A0(Bundle savedInstanceState) {
        if (host == null) {
            // Recreated by the system with the empty constructor, e.g. after a rotation.
            activity = l();
            host = (ReminderDialog) getTargetFragment();
        }
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minute = c.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(activity, host, hour, minute, DateFormat.is24HourFormat(activity));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Going back to row 0 leaves 'Pick time...', so choosing it again reopens the picker. Row
        // 0 holds the current or chosen time.
        host.timeSpinner.setSelection(0);
        host.timeSpinner.invalidate();
        super.onDismiss(dialog);
    }
}
