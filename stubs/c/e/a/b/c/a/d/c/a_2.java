// Stand-in for Play services' GoogleSignInOptionsExtension: an extension of the sign-in options
// (none are used).
package c.e.a.b.c.a.d.c;

public class a_2 {
}
