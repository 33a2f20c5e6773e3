// Stand-in for the Firestore field filter (FieldFilter): a field, an operator and a value.
package c.e.c.r.k0;

import c.e.c.r.m0.Document;
import c.e.c.r.m0.j;

import java.util.Collection;

public class s extends t {
    public final t.a_2 a;
    public final c.e.d.a.s value;
    public final j c_4;

    public s(j field, t.a_2 op, c.e.d.a.s value) {
        this.c_4 = field;
        this.a = op;
        this.value = value;
    }

    /**
     * Always builds a plain s, whatever the operator or field; the Firestore SDK's factory instead
     * returns a dedicated filter class for each array or in operator and for the document key
     * field.
     */
    public static s b(j field, t.a_2 op, c.e.d.a.s value) {
        return new s(field, op, value);
    }

    /** Whether the filter is an inequality (none of the operators here is one). */
    public boolean c() {
        return a != t.a_2.EQUAL && a != t.a_2.ARRAY_CONTAINS && a != t.a_2.ARRAY_CONTAINS_ANY && a != t.a_2.IN;
    }

    /** Whether the document passes the filter. */
    public boolean matches(Document document) {
        if (!document.has(c_4)) return false;
        Object fieldValue = document.get(c_4);
        switch (a) {
            case EQUAL:
                return k0.compareValues(fieldValue, value.value) == 0;
            case ARRAY_CONTAINS:
                return fieldValue instanceof Collection && contains((Collection<?>) fieldValue, value.value);
            case ARRAY_CONTAINS_ANY:
                if (!(fieldValue instanceof Collection)) return false;
                for (Object wanted : (Collection<?>) value.value) {
                    if (contains((Collection<?>) fieldValue, wanted)) return true;
                }
                return false;
            case IN:
                return contains((Collection<?>) value.value, fieldValue);
            default:
                return false;
        }
    }

    public static boolean contains(Collection<?> values, Object wanted) {
        for (Object candidate : values) {
            if (k0.compareValues(candidate, wanted) == 0) return true;
        }
        return false;
    }
}
