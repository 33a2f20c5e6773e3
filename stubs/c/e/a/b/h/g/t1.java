// Stand-in for Google Analytics' tracker configuration: the entries of a tracker XML resource.
package c.e.a.b.h.g;

import java.util.HashMap;
import java.util.Map;

public class t1 {
    /** Entry name to value, e.g. "ga_trackingId" to the tracking id. */
    public final Map<String, String> values = new HashMap<>();
}
