// Stand-in for AndroidX AppCompatActivity: an android.app.Activity whose Toolbar becomes the
// framework action bar, with the fragment manager wrapped as b.l.d.r.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.l.d.r;

public class l extends Activity {
    /** The default back action (finishes this activity). */
    public final BackDispatcher f = new BackDispatcher(this);
    private r fragmentManager;

    /** Makes the toolbar this activity's action bar. */
    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public ActionBarWrapper t() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBarWrapper(bar);
    }

    /** This activity's fragment manager. */
    public r o() {
        if (fragmentManager == null) {
            fragmentManager = new r(getFragmentManager());
        }
        return fragmentManager;
    }

    public static class BackDispatcher {
        private final Activity activity;

        public BackDispatcher(Activity activity) {
            this.activity = activity;
        }

        /** Default back: finishes the activity (never calls its onBackPressed). */
        public void a() {
            activity.finish();
        }
    }

    public static class ActionBarWrapper {
        public final ActionBar bar;

        public ActionBarWrapper(ActionBar bar) {
            this.bar = bar;
        }

        public void m(boolean homeAsUp) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void n(boolean showHome) {
            bar.setDisplayShowHomeEnabled(showHome);
        }

        public void o(boolean showTitle) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }

        public void s(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }

        public void q(int indicatorRes) {
            bar.setHomeAsUpIndicator(indicatorRes);
        }
    }
}
