// Stand-in for Joda-Time's DateTime: hands on to org.joda.time.DateTime.
package i.a.a;

import org.joda.time.DateTime;

public class b_2 {
    public final DateTime dateTime;
    /** Milliseconds since the epoch. */
    public final long b;

    /** A time of day on a date in the zone; month is 1 to 12. */
    public b_2(int year, int month, int day, int hour, int minute, g_2 zone) {
        dateTime = new DateTime(year, month, day, hour, minute, zone.zone);
        b = dateTime.getMillis();
    }
}
