// Stand-in for the Firestore core query (Query in the core): a path, filters and orderings, which
// it evaluates against the stored documents.
package c.e.c.r.k0;

import c.e.c.r.m0.Document;
import c.e.c.r.m0.ResourcePath;
import c.e.c.r.m0.a_2;
import c.e.c.r.m0.j;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class k0 {
    /** The orderings, in order. */
    public final List<OrderBy> a;
    /** The filters. */
    public final List<s> d;
    /** The path of the collection (or of the single document) queried. */
    public final ResourcePath e;
    /** The collection group id (null: a plain collection). */
    public final String f;
    /** The limit (-1: none); h the limit type, i and j_2 the start and end bounds. The app never
     *  sets these four: they are only carried along. */
    public final long g;
    public final Object h;
    public final Object i;
    public final Object j_2;

    public k0(ResourcePath e, String f, List<s> d, List<OrderBy> a, long g, Object h, Object i, Object j_2) {
        this.e = e;
        this.f = f;
        this.d = d;
        this.a = a;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j_2 = j_2;
    }

    /** The query of everything at the path. */
    public static k0 a(ResourcePath path) {
        return new k0(path, null, Collections.<s>emptyList(), Collections.<OrderBy>emptyList(), -1, null, null, null);
    }

    /** This query with one more ordering. */
    public k0 withOrderBy(OrderBy orderBy) {
        List<OrderBy> orderings = new ArrayList<>(a);
        orderings.add(orderBy);
        return new k0(e, f, d, orderings, g, h, i, j_2);
    }

    /** The field of the inequality filter, or null. */
    public j h() {
        for (s filter : d) {
            if (filter.c()) return filter.c_4;
        }
        return null;
    }

    /** The field of the first ordering, or null. */
    public j d() {
        return a.isEmpty() ? null : a.get(0).b;
    }

    /** The operator of a filter of this query that is one of the given operators, or null. */
    public t.a_2 c(List<t.a_2> operators) {
        for (s filter : d) {
            if (operators.contains(filter.a)) return filter.a;
        }
        return null;
    }

    /** Whether the query reads one document. */
    public boolean j() {
        return e.isDocumentPath() && f == null && d.isEmpty();
    }

    /** Whether the document is in the result. */
    public boolean matches(Document document) {
        ResourcePath path = document.key.b;
        if (e.isDocumentPath() ? !e.equals(path) : !e.isParentOf(path)) return false;
        for (s filter : d) {
            if (!filter.matches(document)) return false;
        }
        for (OrderBy orderBy : a) {
            if (!document.has(orderBy.b)) return false;
        }
        return true;
    }

    /** The matching documents, sorted by the orderings, ties by document path (in the direction
     *  of the last ordering). */
    public List<Document> run(Collection<Document> documents) {
        List<Document> result = new ArrayList<>();
        for (Document document : documents) {
            if (matches(document)) result.add(document);
        }
        final boolean keyDescending = !a.isEmpty() && a.get(a.size() - 1).direction == Query.Direction.DESCENDING;
        Collections.sort(result, new Comparator<Document>() {
            @Override
            public int compare(Document first, Document second) {
                for (OrderBy orderBy : a) {
                    int order = compareValues(first.get(orderBy.b), second.get(orderBy.b));
                    if (order != 0) return orderBy.direction == Query.Direction.DESCENDING ? -order : order;
                }
                int order = first.key.b.compareTo(second.key.b);
                return keyDescending ? -order : order;
            }
        });
        return result;
    }

    /** Firestore's value order: null, booleans, numbers, strings, references, then the rest. */
    public static int compareValues(Object first, Object second) {
        int rank = Integer.compare(typeRank(first), typeRank(second));
        if (rank != 0) return rank;
        if (first == null) return 0;
        if (first instanceof Boolean) return ((Boolean) first).compareTo((Boolean) second);
        if (first instanceof Number) {
            Number x = (Number) first;
            Number y = (Number) second;
            if (isIntegral(x) && isIntegral(y)) return Long.compare(x.longValue(), y.longValue());
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (first instanceof String) return ((String) first).compareTo((String) second);
        if (first instanceof a_2) return ((a_2) first).compareTo((a_2) second);
        return first.equals(second) ? 0 : first.toString().compareTo(second.toString());
    }

    public static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        if (value instanceof a_2) return 4;
        return 5;
    }

    public static boolean isIntegral(Number value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }
}
