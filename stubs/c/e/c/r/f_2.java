// Stand-in for the Firestore one-shot document read (the listener behind DocumentReference.get()):
// the first event removes the registration and becomes the result.
package c.e.c.r;

import com.google.firebase.firestore.DocumentSnapshot;

public class f_2 implements EventListener<DocumentSnapshot> {
    public final com.google.android.gms.tasks.TaskCompletionSource<DocumentSnapshot> resultSource;
    public final com.google.android.gms.tasks.TaskCompletionSource<?> registrationSource;
    public final f0 source;

    public f_2(com.google.android.gms.tasks.TaskCompletionSource<DocumentSnapshot> resultSource, com.google.android.gms.tasks.TaskCompletionSource<?> registrationSource, f0 source) {
        this.resultSource = resultSource;
        this.registrationSource = registrationSource;
        this.source = source;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot) {
        ((c.e.c.r.k0.g0) registrationSource.a.getResult()).remove();
        resultSource.b(snapshot);
    }
}
