// Stand-in for the Firestore base path (BasePath): a list of segments, compared segment by segment.
package c.e.c.r.m0;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 implements Comparable<a_2> {
    public final List<String> segments;

    public a_2(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    public int length() {
        return segments.size();
    }

    /** The last segment. */
    public String last() {
        return segments.get(segments.size() - 1);
    }

    /** Whether this path is a prefix of (or equal to) the other. */
    public boolean isPrefixOf(a_2 other) {
        return other.segments.size() >= segments.size() && other.segments.subList(0, segments.size()).equals(segments);
    }

    @Override
    public int compareTo(a_2 other) {
        int count = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < count; i++) {
            int result = segments.get(i).compareTo(other.segments.get(i));
            if (result != 0) return result;
        }
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && segments.equals(((a_2) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
