// Stand-in for AndroidX AppCompatActivity: an android.app.Activity whose Toolbar becomes the
// framework action bar, and whose fragment manager comes wrapped in the AndroidX FragmentManager.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /** The default back action (finishes this activity). */
    public final BackDispatcher onBackPressedDispatcher = new BackDispatcher(this);
    private FragmentManager fragmentManager;

    /** Makes the toolbar this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public ActionBarWrapper getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBarWrapper(bar);
    }

    /** This activity's fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public static class BackDispatcher {
        private final Activity activity;

        public BackDispatcher(Activity activity) {
            this.activity = activity;
        }

        /** Default back: finishes the activity (never calls its onBackPressed). */
        public void onBackPressed() {
            activity.finish();
        }
    }

    public static class ActionBarWrapper {
        public final ActionBar bar;

        public ActionBarWrapper(ActionBar bar) {
            this.bar = bar;
        }

        public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void setDisplayShowHomeEnabled(boolean showHome) {
            bar.setDisplayShowHomeEnabled(showHome);
        }

        public void setDisplayShowTitleEnabled(boolean showTitle) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }

        public void setHomeButtonEnabled(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }

        public void setHomeAsUpIndicator(int indicatorRes) {
            bar.setHomeAsUpIndicator(indicatorRes);
        }
    }
}
