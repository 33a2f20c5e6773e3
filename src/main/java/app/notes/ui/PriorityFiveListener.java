/*
 * Click handler for the priority 5 icon. If the clicked view is not selected yet, it sets the
 * editor's priority to 5, selects the view and deselects the other four icons it was given. In
 * every case it then hides the keyboard and clears edit focus.
 */
package app.notes.ui;

import android.view.View;
import android.widget.ImageView;

import com.fendetia.notes.Activities.NewNoteActivity;

public class PriorityFiveListener implements View.OnClickListener {
    public final NewNoteActivity activity;
    public final ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;

    public PriorityFiveListener(NewNoteActivity activity, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon) {
        this.activity = activity;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public void onClick(View view) {
        // Clicking an icon that is already selected leaves priority and selection as they are.
        if (!view.isSelected()) {
            activity.priority = 5;
            view.setSelected(true);
            firstIcon.setSelected(false);
            secondIcon.setSelected(false);
            thirdIcon.setSelected(false);
            fourthIcon.setSelected(false);
        }
        NewNoteActivity.hideKeyboard(activity);
        NewNoteActivity.clearEditFocus(activity);
    }
}
