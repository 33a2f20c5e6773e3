/*
 * Reads the count typed into the occurrence dialog and, when it is positive, puts it as an 'N
 * times' entry at the top of the owner's occurrence list and selects it; any other input just
 * moves the spinner back to entry 0.
 */
package app.reminder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.fendetia.notes.R;

public class OccurrencesOkListener implements DialogInterface.OnClickListener {
    public final ReminderDialog owner;
    public final View inputView;
    public OccurrencesOkListener(final ReminderDialog owner, final View inputView) {
        this.owner = owner;
        this.inputView = inputView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EditText edittext = inputView.findViewById(R.id.edit1);
        final String value = edittext.getText().toString();
        int count;
        try {
            count = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            count = 0;
        }
        // Empty, non-numeric, too large or non-positive counts are ignored.
        if(count > 0) {
            // Size 3 means no count yet: typing 5 inserts '5 times' at index 0, shifting 'Set
            // occurrences...' to index 3, where the spinner listener then looks for it; at size 4
            // the earlier count is replaced, so the list never grows past four.
            if(owner.occurrenceOptions.size() == 3) {
                owner.occurrenceOptions.add(0, value + " times");
                owner.occurrencesSpinner.setSelection(0);
                owner.occurrencesSpinner.invalidate();
            } else if(owner.occurrenceOptions.size() == 4) {
                owner.occurrenceOptions.set(0, value + " times");
                owner.occurrencesSpinner.setSelection(0);
                owner.occurrencesSpinner.invalidate();
            }
        } else {
            // As on cancel: moves off 'Set occurrences...' so that choosing it again reopens the
            // count dialog.
            owner.occurrencesSpinner.setSelection(0);
            owner.occurrencesSpinner.invalidate();
        }
    }
}
