/*
 * Checks sign-in routing under Robolectric, each test from a new process through AppDriver. A
 * returned account finishes AuthActivity and starts MainActivity with an empty list. No account
 * leaves AuthActivity open with no signed-in user, and an already signed-in user skips
 * AuthActivity.
 */
package com.fendetia.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fendetia.notes.Activities.AuthActivity;
import com.fendetia.notes.Activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start and sign in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void accountLeadsToMainActivity() {
        AuthActivity auth = AppDriver.signIn(AppDriver.EMAIL);
        assertTrue(auth.isFinishing());
        MainActivity main = AppDriver.next(auth, MainActivity.class);
        // MainActivity's version label must read exactly "V0.4.6".
        assertEquals("V0.4.6", ((android.widget.TextView) main.findViewById(R.id.version)).getText().toString());
        assertEquals(0, main.adapter.getItemCount());
    }

    @Test
    public void noAccountKeepsAuthActivity() {
        AuthActivity auth = AppDriver.signIn(null);
        assertNull(FirebaseAuth.getInstance().currentUser);
        assertTrue(!auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void signedInUserSkipsAuthActivity() {
        AppDriver.signIn(AppDriver.EMAIL);
        // The user signed in above stays current, so a second AuthActivity finishes at once and
        // starts MainActivity.
        AuthActivity again = AppDriver.start(AuthActivity.class);
        assertTrue(again.isFinishing());
        AppDriver.next(again, MainActivity.class);
    }
}
