// Stand-in for the Firestore internal assertions (Assert).
package c.e.c.r.p0;

public final class a_2 {
    /** Throws when the condition does not hold. */
    public static void c(boolean condition, String message) {
        if (!condition) throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
    }
}
