// Stand-in for the Firestore field path (FieldPath in the model): the segments of a field name.
package c.e.c.r.m0;

import java.util.Arrays;
import java.util.List;

public class j extends a_2 {
    /** The field that stands for the document's key (FieldPath.documentId()). */
    public static final String KEY_FIELD_NAME = "__name__";

    public j(List<String> segments) {
        super(segments);
    }

    /** The path of a dotted field name, e.g. "a.b". */
    public static j fromDotted(String dotted) {
        if (dotted.isEmpty() || dotted.startsWith(".") || dotted.endsWith(".") || dotted.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + dotted + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new j(Arrays.asList(dotted.split("\\.")));
    }

    /** The canonical text: the segments joined by dots. */
    public String i() {
        return String.join(".", segments);
    }

    /** Whether this is the document key field. */
    public boolean D() {
        return segments.size() == 1 && KEY_FIELD_NAME.equals(segments.get(0));
    }
}
