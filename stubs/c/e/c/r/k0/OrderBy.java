// Stand-in for the Firestore ordering (OrderBy): field b and its direction.
package c.e.c.r.k0;

import c.e.c.r.m0.j;
import com.google.firebase.firestore.Query;

public class OrderBy {
    public final Query.Direction direction;
    public final j b;

    public OrderBy(Query.Direction direction, j b) {
        this.direction = direction;
        this.b = b;
    }
}
