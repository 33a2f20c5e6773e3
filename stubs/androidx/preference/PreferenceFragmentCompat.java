// Stand-in for AndroidX PreferenceFragmentCompat: an android.preference.PreferenceFragment
// (addPreferencesFromResource loads the screen) whose callbacks reach the short-named members
// that the project overrides (the framework's own callbacks still run).
package androidx.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

public class PreferenceFragmentCompat extends PreferenceFragment {
    /** Reaches the SharedPreferences the screen writes: W.h.s(). */
    public final PreferencesHolder W = new PreferencesHolder(new PreferenceStore(this));
    /** Set by overrides in place of a super call. */
    public boolean E;

    /** The preference with this key, typed as the caller takes it. */
    @SuppressWarnings("unchecked")
    public <T> T f(CharSequence key) {
        return (T) findPreference(key);
    }

    public void c0() {
    }

    public void Y() {
    }

    public void G(Bundle savedInstanceState) {
    }

    public AppCompatActivity l() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        G(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        c0();
    }

    @Override
    public void onStop() {
        Y();
        super.onStop();
    }

    public static class PreferencesHolder {
        public final PreferenceStore h;

        public PreferencesHolder(PreferenceStore h) {
            this.h = h;
        }
    }

    public static class PreferenceStore {
        private final PreferenceFragment fragment;

        public PreferenceStore(PreferenceFragment fragment) {
            this.fragment = fragment;
        }

        /** The SharedPreferences that the screen's preferences write. */
        public SharedPreferences s() {
            return fragment.getPreferenceManager().getSharedPreferences();
        }
    }
}
