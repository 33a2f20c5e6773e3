// Stand-in for a Firestore protocol value (Value): holds the stored form of one Java value.
package c.e.d.a;

public class s {
    public final Object value;

    public s(Object value) {
        this.value = value;
    }
}
