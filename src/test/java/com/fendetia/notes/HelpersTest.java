/*
 * Tests the encryption and folder-name helpers with no UI involved. It covers a round trip,
 * refusal of text that was never encrypted or was altered, and accepted and refused collection
 * ids.
 */
package com.fendetia.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.util.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

/** The notes' encryption and which names can be folders. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void encryptionRoundTripsAndRejectsOtherText() throws Exception {
        byte[] key = Helpers.noteKey();
        String once = Helpers.encrypt(key, "Grüße ✓");
        // Differs because each call draws a new IV.
        assertNotEquals(once, Helpers.encrypt(key, "Grüße ✓"));
        assertEquals("Grüße ✓", Helpers.decrypt(Helpers.noteKey(), once));
        // The empty string stops at the length check and the altered tail fails the tag check;
        // each must throw GeneralSecurityException.
        for (String other : new String[]{"plain text", "", once.substring(0, once.length() - 4) + "AAAA"}) {
            try {
                Helpers.decrypt(key, other);
                fail("decrypted " + other);
            } catch (GeneralSecurityException expected) {
            }
        }
    }

    @Test
    public void folderNamesFollowCollectionIdRules() {
        assertTrue(Helpers.isValidFolderName("Work 2026"));
        for (String bad : new String[]{"", "a/b", ".", "..", "__x__"})
            assertFalse(bad, Helpers.isValidFolderName(bad));
    }
}
