package com.fendetia.notes;

import static com.fendetia.notes.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fendetia.notes.Activities.AuthActivity;
import com.fendetia.notes.Activities.MainActivity;
import com.fendetia.notes.Activities.SettingsActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16, and the drawer: settings, log out, back twice, shared text. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    public View drawerItem(MainActivity main, int title) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount() && !drawer.n(drawer.e(8388611)); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(drawer.n(drawer.e(8388611)));
        return AppDriver.findText(main.findViewById(R.id.nav_view), main.getString(title));
    }

    @Test
    public void drawerOpensSettingsAndLogsOut() {
        MainActivity main = AppDriver.signedInMain();
        drawerItem(main, R.string.settings).performClick();
        AppDriver.next(main, SettingsActivity.class);

        drawerItem(main, R.string.log_out).performClick();
        assertNull(FirebaseAuth.getInstance().f);
        assertTrue(main.isFinishing());
        AuthActivity auth = AppDriver.start(AuthActivity.class);
        assertFalse(auth.isFinishing());
    }

    @Test
    public void backTwiceQuicklyCloses() {
        MainActivity main = AppDriver.signedInMain();
        main.onBackPressed();
        assertEquals(main.getString(R.string.tap_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedTextGoesToTheClipboard() {
        AppDriver.signIn(AppDriver.EMAIL);
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from the web");
        MainActivity main = AppDriver.start(MainActivity.class, shared);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("from the web", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Share message", shadowOf(dialog).getTitle().toString());
    }
}
