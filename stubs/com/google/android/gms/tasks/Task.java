// Stand-in for the Google Play services Task API (com.google.android.gms.tasks.Task): the result of
// an asynchronous call, with listeners that run once it completes.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    /** Whether the task completed with a result. */
    public abstract boolean isSuccessful();

    /** The result; throws the failure wrapped in a RuntimeException when the task failed. */
    public abstract T getResult();

    /** The result, or the failure itself when it is of the given type. */
    public abstract <X extends Throwable> T getResult(Class<X> type) throws X;

    /** Adds a listener that runs on the main thread once the task completes. */
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    /** Adds a listener that runs on the executor once the task succeeds. */
    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener);
}
