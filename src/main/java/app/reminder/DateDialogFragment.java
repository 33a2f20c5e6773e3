package app.reminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The host receives the chosen date as the DatePickerDialog.OnDateSetListener.
 */
public class DateDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {
    public Activity activity;
    public ReminderDialog host;

    public DateDialogFragment() {}

    public DateDialogFragment(final Activity activity, final ReminderDialog host) {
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
        // Use the current date as the default values for the picker
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog uses.
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(activity, host, year, month, day);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Going back to row 0 moves the spinner off 'Pick a date...'. Choosing that row again then
        // counts as a new selection and reopens the picker.
        host.dateSpinner.setSelection(0);
        host.dateSpinner.invalidate();
        super.onDismiss(dialog);
    }
}
