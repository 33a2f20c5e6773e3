// Stand-in for a stored Firestore document: its key and its fields (a copy that never changes).
package c.e.c.r.m0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Document {
    public final DocumentKey key;
    public final Map<String, Object> data;

    public Document(DocumentKey key, Map<String, Object> data) {
        this.key = key;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** Whether the document has the field (the key field always exists). */
    public boolean has(j field) {
        if (field.D()) return true;
        Object current = data;
        for (String segment : field.segments) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return false;
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    /** The field's value (the document's path for the key field), or null. */
    public Object get(j field) {
        if (field.D()) return key.b;
        Object current = data;
        for (String segment : field.segments) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Document && key.equals(((Document) other).key) && data.equals(((Document) other).data);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + data.hashCode();
    }
}
