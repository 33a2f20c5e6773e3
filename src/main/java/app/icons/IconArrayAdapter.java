/*
 * Shows a list of strings with an icon before each: every row uses the platform select-dialog item
 * layout, and getView puts the drawable from iconIds at the same position at the start of the
 * row's text, with 12 dp padding converted to pixels.
 */
package app.icons;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class IconArrayAdapter extends ArrayAdapter<String> {

    public List<Integer> iconIds;
    public IconArrayAdapter(final Context context,
                            final String[] textViewResourceId,
                            final Integer[] iconIds) {
        super(context, android.R.layout.select_dialog_item, textViewResourceId);
        this.iconIds = Arrays.asList(iconIds);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        final TextView tv = view.findViewById(android.R.id.text1);
        // iconIds needs at least as many entries as there are strings, or get(position) throws.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds.get(position), 0, 0, 0);
        tv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, this.getContext().getResources().getDisplayMetrics()));
        return view;
    }

}
