// Stand-in for Play services' ApiExceptionUtil: turns a failed status into an ApiException.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {
    public static c.e.a.b.e.n.b_2 fromStatus(Status status) {
        return new c.e.a.b.e.n.b_2(status);
    }
}
