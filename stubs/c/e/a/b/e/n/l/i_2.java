// Stand-in for the Play services LifecycleFragment: keeps callbacks by tag for one activity.
package c.e.a.b.e.n.l;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public final Map<String, Object> callbacks = new HashMap<>();

    public <C> C e(String tag, Class<C> type) {
        return type.cast(callbacks.get(tag));
    }
}
