// Stand-in for the FirebaseUI class snapshot parser: a snapshot as an object of the model class.
package c.c.a.b;

import c.e.c.r.i_2;

public class b_2<T> {
    public final Class<T> modelClass;

    public b_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parseSnapshot(i_2 snapshot) {
        return snapshot.d(modelClass);
    }
}
