// Stand-in for Google Analytics' ScreenViewBuilder: builds a screen-view hit.
package c.e.a.b.b;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
