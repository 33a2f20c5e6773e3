// Stand-in for the Firestore DocumentSnapshot: a document's fields at one moment; toObject(Class)
// fills a model's public fields from them.
package com.google.firebase.firestore;

import c.e.c.r.m0.DocumentKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    public final FirebaseFirestore firestore;
    public final DocumentKey key;
    /** The fields, or null when the document does not exist. */
    public final Map<String, Object> data;

    public DocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Map<String, Object> data) {
        this.firestore = firestore;
        this.key = key;
        this.data = data;
    }

    /** The document as a new object of the class (no-argument constructor), or null if missing. */
    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !data.containsKey(field.getName())) continue;
                Object value = data.get(field.getName());
                if (value == null) {
                    if (!field.getType().isPrimitive()) field.set(object, null);
                    continue;
                }
                field.set(object, toFieldValue(value, field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    public static Object toFieldValue(Object value, Class<?> type) {
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        return value;
    }

    /** The document id. */
    public String getId() {
        return key.b.last();
    }

    /** The document's reference. */
    public DocumentReference getReference() {
        return new DocumentReference(key, firestore);
    }
}
