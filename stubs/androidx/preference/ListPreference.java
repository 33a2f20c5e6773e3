// Stand-in for AndroidX ListPreference: the framework android.preference.ListPreference with the
// current value mirrored in field W.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends android.preference.ListPreference {
    /** The current value. */
    public String W;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(String value) {
        // Set first: persisting the value already tells SharedPreferences listeners.
        W = value;
        super.setValue(value);
    }

    public void V(CharSequence summary) {
        setSummary(summary);
    }

    /** The entry of the current value. */
    public CharSequence Z() {
        return getEntry();
    }
}
