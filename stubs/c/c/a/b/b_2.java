// Stand-in for the FirebaseUI class snapshot parser: a snapshot as an object of the model class.
package c.c.a.b;

import com.google.firebase.firestore.DocumentSnapshot;

public class b_2<T> {
    public final Class<T> modelClass;

    public b_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parseSnapshot(DocumentSnapshot snapshot) {
        return snapshot.toObject(modelClass);
    }
}
