// Stand-in for the public Firestore FieldPath: field a is the path in the model.
package c.e.c.r;

import c.e.c.r.m0.j;

public class l {
    public final j a;

    public l(j a) {
        this.a = a;
    }

    /** The path of a dotted field name. */
    public static l a(String dotted) {
        return new l(j.fromDotted(dotted));
    }
}
