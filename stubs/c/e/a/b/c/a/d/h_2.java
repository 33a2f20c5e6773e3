// Stand-in for Play services' sign-in implementation switch map: slot i holds i + 1.
package c.e.a.b.c.a.d;

public class h_2 {
    public static final int[] a = {1, 2, 3};
}
