// Stand-in for AndroidX Preference: an android.preference.Preference with a persisted on/off
// state q_2 (shown by a CompoundButton, e.g. a Switch, in its widget layout) and a click
// listener d_2.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public class Preference extends android.preference.Preference {
    /** Checked. */
    public boolean q_2;

    public interface d_2 {
        boolean a(Preference preference);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceClickListener(final d_2 listener) {
        if (listener == null) {
            super.setOnPreferenceClickListener(null);
            return;
        }
        super.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(android.preference.Preference preference) {
                return listener.a(Preference.this);
            }
        });
    }

    /** Tells dependents whether to disable themselves. */
    public void B(boolean disableDependents) {
        notifyDependencyChange(disableDependents);
    }

    /** Whether dependents are disabled (while not checked). */
    public boolean W() {
        return !q_2 || super.shouldDisableDependents();
    }

    @Override
    public boolean shouldDisableDependents() {
        return W();
    }

    /** q_2 changed: persists it and shows the new state. */
    public void A() {
        persistBoolean(q_2);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            q_2 = getPersistedBoolean(q_2);
        } else {
            q_2 = defaultValue instanceof Boolean && (Boolean) defaultValue;
            persistBoolean(q_2);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View frame = view.findViewById(android.R.id.widget_frame);
        if (frame instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) frame;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof CompoundButton) {
                    ((CompoundButton) group.getChildAt(i)).setChecked(q_2);
                }
            }
        }
    }
}
