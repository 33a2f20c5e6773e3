// Stand-in for Play services' ApiExceptionUtil: turns a failed status into an ApiException.
package a.a.a.a;

import com.google.android.gms.common.api.Status;

public class a_2 {
    public static c.e.a.b.e.n.b_2 F(Status status) {
        return new c.e.a.b.e.n.b_2(status);
    }
}
