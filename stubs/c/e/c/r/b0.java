// Stand-in for the Firestore QuerySnapshot: the documents of a query result, in order.
package c.e.c.r;

import java.util.Iterator;
import java.util.List;

public class b0 implements Iterable<a0> {
    public final List<a0> documents;

    public b0(List<a0> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<a0> iterator() {
        return documents.iterator();
    }
}
