// Stand-in for the Firestore resource path: the slash-separated path of a collection or document.
package c.e.c.r.m0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourcePath extends a_2 {
    public ResourcePath(List<String> segments) {
        super(segments);
    }

    /** The path of a text like "notes/uid/data"; empty segments ("a//b") are refused. */
    public static ResourcePath fromString(String path) {
        if (path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return new ResourcePath(parts);
    }

    /** This path followed by the segments of a relative path. */
    public ResourcePath append(String relative) {
        List<String> parts = new ArrayList<>(segments);
        parts.addAll(fromString(relative).segments);
        return new ResourcePath(parts);
    }

    /** Whether the path names a document (an even number of segments). */
    public boolean isDocumentPath() {
        return segments.size() % 2 == 0;
    }

    /** Whether the other path is a direct child of this one. */
    public boolean isParentOf(ResourcePath child) {
        return child.segments.size() == segments.size() + 1 && isPrefixOf(child);
    }

    /** The text "a/b/c/d". */
    public String canonical() {
        return String.join("/", segments);
    }
}
