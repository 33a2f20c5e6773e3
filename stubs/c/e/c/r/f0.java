// Stand-in for the Firestore read source (Source); the in-memory store has one source only.
package c.e.c.r;

public enum f0 {
    DEFAULT
}
