// Stand-in for Play services' ApiException: a call failed with the given status.
package c.e.a.b.e.n;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status status;

    public b_2(Status status) {
        super(status.code + ": " + status.message);
        this.status = status;
    }
}
