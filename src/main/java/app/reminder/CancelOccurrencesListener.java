/*
 * Cancel handler of the occurrence-count dialog: moves the occurrences spinner to entry 0, so
 * choosing 'Set occurrences...' again reopens the dialog, then cancels.
 */
package app.reminder;

import android.content.DialogInterface;

public class CancelOccurrencesListener implements DialogInterface.OnClickListener {
    public final ReminderDialog owner;
    public CancelOccurrencesListener(final ReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.occurrencesSpinner.setSelection(0);
        owner.occurrencesSpinner.invalidate();
        dialog.cancel();
    }
}
