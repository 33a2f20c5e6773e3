/*
 * Preference click handler that starts the security screen for a result with request code 1100, so
 * the host can act on what that screen returns, using a fade transition. When the fragment's l()
 * is null nothing starts, and the click is reported as handled either way.
 */
package app.notes.ui;

import android.content.Intent;

import androidx.preference.Preference;

import com.fendetia.notes.Activities.SecurityActivity;
import com.fendetia.notes.Activities.SettingsActivity;

public class OpenSecurityPreferenceListener implements Preference.d_2 {
    public final SettingsActivity.SettingsFragment fragment;

    public OpenSecurityPreferenceListener(SettingsActivity.SettingsFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean a(Preference preference) {
        if (fragment.l() != null) {
            fragment.l().startActivityForResult(new Intent(fragment.l(), SecurityActivity.class), 1100);
            fragment.l().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return true;
    }
}
