// Stand-in for the Firestore ordering (OrderBy): field b and its direction.
package c.e.c.r.k0;

import c.e.c.r.m0.j;
import c.e.c.r.z;

public class OrderBy {
    public final z.a_2 direction;
    public final j b;

    public OrderBy(z.a_2 direction, j b) {
        this.direction = direction;
        this.b = b;
    }
}
