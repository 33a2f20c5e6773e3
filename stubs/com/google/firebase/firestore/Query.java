// Stand-in for the Firestore Query: reads, orders and listens to the documents of a core query.
package com.google.firebase.firestore;

import c.e.c.r.EventListener;

import app.util.Helpers;
import c.e.c.r.k0.OrderBy;
import c.e.c.r.k0.ViewSnapshot;
import c.e.c.r.k0.g0;
import c.e.c.r.k0.k0;
import c.e.c.r.k0.l0;
import c.e.c.r.k0.y;
import c.e.c.r.m0.Document;
import c.e.c.r.m0.j;

import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    public final k0 a;
    public final FirebaseFirestore b;

    public Query(k0 a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }

    /** Reads the result now; the task is already complete (its listeners run on the main looper). */
    public com.google.android.gms.tasks.Task<QuerySnapshot> get() {
        return Helpers.forResult(toResult(b.h.snapshot(a)));
    }

    /** This query ordered also by the field. */
    public Query orderBy(String field, Direction direction) {
        return new Query(a.withOrderBy(new OrderBy(direction, j.fromDotted(field))), b);
    }

    /** Listens to the result: the listener gets the first result, then each changed result, on the
     *  main looper, until the registration is removed. */
    public g0 addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        EventListener<ViewSnapshot> toResult = new EventListener<ViewSnapshot>() {
            @Override
            public void onEvent(ViewSnapshot snapshot) {
                listener.onEvent(toResult(snapshot));
            }
        };
        c.e.c.r.k0.l<ViewSnapshot> asyncListener = new c.e.c.r.k0.l<>(c.e.c.r.p0.m.b, toResult);
        c.e.c.r.k0.a0 client = b.h;
        client.b();
        l0 queryListener = new l0(a, new c.e.c.r.k0.r.a_2(), asyncListener);
        client.c_4.a(new c.e.c.r.p0.b_2(new y(client, queryListener)));
        return new g0(client, queryListener, asyncListener);
    }

    public QuerySnapshot toResult(ViewSnapshot snapshot) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Document document : snapshot.documents) {
            documents.add(new QueryDocumentSnapshot(b, document.key, document.data));
        }
        return new QuerySnapshot(documents);
    }
}
