// Stand-in for Joda-Time's DateTimeZone: hands on to org.joda.time.DateTimeZone.
package i.a.a;

import org.joda.time.DateTimeZone;

public class g_2 {
    public final DateTimeZone zone;
    /** The zone id, e.g. "Europe/Berlin". */
    public final String b;

    public g_2(DateTimeZone zone) {
        this.zone = zone;
        b = zone.getID();
    }

    /** The default zone. */
    public static g_2 e() {
        return new g_2(DateTimeZone.getDefault());
    }
}
