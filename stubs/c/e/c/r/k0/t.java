// Stand-in for the Firestore filter (Filter); t.a_2 are the operators of a field filter.
package c.e.c.r.k0;

public abstract class t {
    public enum a_2 {
        EQUAL("=="),
        ARRAY_CONTAINS("array-contains"),
        ARRAY_CONTAINS_ANY("array-contains-any"),
        IN("in");

        /** The operator's text. */
        public final String b;

        a_2(String b) {
            this.b = b;
        }
    }
}
