// Stand-in for Google Analytics' Tracker: keeps the values set on it and the last hit; nothing is
// sent anywhere.
package c.e.a.b.b;

import c.e.a.b.h.g.t1;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public final j.ContextHolder context;
    public final Map<String, String> values = new HashMap<>();
    /** The last hit, with the tracker's values it was sent with. */
    public Map<String, String> lastHit;
    public t1 config;
    public boolean started;

    public h_2(j.ContextHolder context, Object unused) {
        this.context = context;
    }

    /** Starts the tracker. */
    public void E0() {
        started = true;
    }

    /** Sets a value sent with every later hit. */
    public void I0(String key, String value) {
        values.put(key, value);
    }

    /** Sends a hit: here it is only kept. */
    public void H0(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        lastHit = sent;
    }

    /** Takes the tracker configuration. */
    public void K0(t1 config) {
        this.config = config;
    }
}
