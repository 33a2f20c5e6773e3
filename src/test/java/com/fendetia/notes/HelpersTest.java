package com.fendetia.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import c.e.a.b.e.p.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

/** The rules under the jobs: the notes' encryption and which names can be folders. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void encryptionRoundTripsAndRejectsOtherText() throws Exception {
        byte[] key = q.R0();
        String once = q.I0(key, "Grüße ✓");
        assertNotEquals(once, q.I0(key, "Grüße ✓"));
        assertEquals("Grüße ✓", q.C0(q.R0(), once));
        for (String other : new String[]{"plain text", "", once.substring(0, once.length() - 4) + "AAAA"}) {
            try {
                q.C0(key, other);
                fail("decrypted " + other);
            } catch (GeneralSecurityException expected) {
            }
        }
    }

    @Test
    public void folderNamesFollowCollectionIdRules() {
        assertTrue(q.W1("Work 2026"));
        for (String bad : new String[]{"", "a/b", ".", "..", "__x__"})
            assertFalse(bad, q.W1(bad));
    }
}
