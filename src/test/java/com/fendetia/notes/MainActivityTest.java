/*
 * Checks MainActivity's drawer, exit and sharing behaviour from a reset process. The drawer tests
 * open settings and log out, and back pressed twice closes the screen. A text shared into
 * MainActivity ends up on the clipboard. Each test signs in itself, since the share test starts
 * MainActivity directly with its own intent.
 */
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

/** The drawer (settings, log out), back twice and shared text. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void drawerOpensSettingsAndLogsOut() {
        MainActivity main = AppDriver.signedInMain();
        // next fails unless SettingsActivity is the screen the click started.
        AppDriver.drawerItem(main, R.string.settings).performClick();
        AppDriver.next(main, SettingsActivity.class);

        AppDriver.drawerItem(main, R.string.log_out).performClick();
        // Logging out clears the signed-in user and finishes MainActivity.
        assertNull(FirebaseAuth.getInstance().currentUser);
        assertTrue(main.isFinishing());
        AuthActivity auth = AppDriver.start(AuthActivity.class);
        // A fresh AuthActivity stays open because no one is signed in.
        assertFalse(auth.isFinishing());
    }

    @Test
    public void backTwiceQuicklyCloses() {
        MainActivity main = AppDriver.signedInMain();
        main.onBackPressed();
        // The first back only shows the exit toast; the second, right after, finishes.
        assertEquals(main.getString(R.string.tap_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedTextGoesToTheClipboard() {
        // Signing in first lets MainActivity be started straight from the send intent.
        AppDriver.signIn(AppDriver.EMAIL);
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from the web");
        MainActivity main = AppDriver.start(MainActivity.class, shared);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("from the web", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Besides copying the text, the screen shows a dialog with this title.
        assertEquals("Share message", shadowOf(dialog).getTitle().toString());
    }
}
