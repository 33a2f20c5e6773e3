// Stand-in for Google Analytics' tracker configuration reader: reads the string, bool and integer
// entries of a tracker XML resource (res/xml/global_tracker.xml).
package c.e.a.b.h.g;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class r1 {
    public final c.e.a.b.b.j.ContextHolder context;

    public r1(c.e.a.b.b.j.ContextHolder context) {
        this.context = context;
    }

    /** The configuration in the XML resource, or null when it cannot be read. */
    public t1 E0(int xmlRes) {
        t1 config = new t1();
        try (XmlResourceParser parser = context.context.getResources().getXml(xmlRes)) {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    boolean entry = "string".equals(tag) || "bool".equals(tag) || "integer".equals(tag);
                    name = entry ? parser.getAttributeValue(null, "name") : null;
                } else if (event == XmlPullParser.TEXT && name != null) {
                    config.values.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            return null;
        }
        return config;
    }
}
