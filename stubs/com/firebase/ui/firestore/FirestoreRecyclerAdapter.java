// Stand-in for the FirebaseUI FirestoreRecyclerAdapter: a RecyclerView adapter over a live
// Firestore snapshot array; each change of the array refreshes the list.
package com.firebase.ui.firestore;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.b.c_2;
import c.c.a.b.d_2;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.b0> extends RecyclerView.Adapter<VH> {
    /** The snapshot array. */
    public final c_2<T> snapshots;
    public final c_2.ChangeListener changeListener = new c_2.ChangeListener() {
        @Override
        public void onDataChanged() {
            a_6.b();
        }
    };

    public FirestoreRecyclerAdapter(d_2<T> options) {
        this.snapshots = options.snapshots;
    }

    public void startListening() {
        snapshots.addChangeListener(changeListener);
    }

    /** Stops listening; the list is then empty. */
    public void stopListening() {
        snapshots.removeChangeListener(changeListener);
        a_6.b();
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.getObject(position));
    }

    /** Shows the model in the holder. */
    public abstract void onBindViewHolder(VH holder, int position, T model);
}
