// Stand-in for the Play services TaskCompletionSource: a task whose result the caller sets.
package com.google.android.gms.tasks;

import c.e.a.b.m.e0;

public class TaskCompletionSource<T> {
    public final e0<T> a = new e0<>();

    /** Sets the result unless the task already completed; returns whether it was set. */
    public boolean b(T result) {
        return a.o(result);
    }
}
