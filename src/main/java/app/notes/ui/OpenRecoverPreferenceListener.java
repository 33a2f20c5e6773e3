/*
 * Preference click handler that opens the recovery screen from the host returned by the fragment's
 * l(), using a fade transition. When l() returns null it starts nothing, and it returns true in
 * every case.
 */
package app.notes.ui;

import android.content.Intent;

import androidx.preference.Preference;

import com.fendetia.notes.Activities.RecoverActivity;
import com.fendetia.notes.Activities.SettingsActivity;

public class OpenRecoverPreferenceListener implements Preference.d_2 {
    public final SettingsActivity.SettingsFragment fragment;

    public OpenRecoverPreferenceListener(SettingsActivity.SettingsFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean a(Preference preference) {
        if (fragment.l() != null) {
            fragment.l().startActivity(new Intent(fragment.l(), RecoverActivity.class));
            fragment.l().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return true;
    }
}
