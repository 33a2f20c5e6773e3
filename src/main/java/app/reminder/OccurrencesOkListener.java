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
        // Empty or non-positive counts are ignored. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if(value.length() > 0 && Integer.valueOf(value) > 0) {
            // The first valid count is inserted as a new row 0, turning three options into four.
            // Later counts replace that row, e.g. "5 times".
            if(owner.occurrenceOptions.size() == 3) {
                owner.occurrenceOptions.add(0, value + " times");
                owner.occurrencesSpinner.setSelection(0);
                owner.occurrencesSpinner.invalidate();
            } else if(owner.occurrenceOptions.size() == 4) {
                owner.occurrenceOptions.set(0, value + " times");
                owner.occurrencesSpinner.setSelection(0);
                owner.occurrencesSpinner.invalidate();
            }
        }
    }
}
