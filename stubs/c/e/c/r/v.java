// Stand-in for the Firestore metadata-changes choice (MetadataChanges).
package c.e.c.r;

public enum v {
    EXCLUDE
}
