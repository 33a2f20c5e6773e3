// Stand-in for the Firestore document key: field b is the document's path.
package c.e.c.r.m0;

public class DocumentKey {
    public final ResourcePath b;

    public DocumentKey(ResourcePath b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && b.equals(((DocumentKey) other).b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }
}
