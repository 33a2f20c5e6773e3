// Stand-in for the Firestore user data reader: turns the app's values and models into stored values
// (a model becomes the map of its public fields; int becomes long, float becomes double).
package c.e.c.r;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataReader {
    /** The stored value of a query value; arrays only where allowed. */
    public c.e.d.a.s e(Object value, boolean allowArrays) {
        if (!allowArrays && value instanceof List) {
            throw new IllegalArgumentException("Invalid data. Nested arrays are not supported");
        }
        return new c.e.d.a.s(toStored(value));
    }

    /** The fields of a document: a map as it is, any other object by its public fields. */
    public static Map<String, Object> toData(Object model) {
        Map<String, Object> data = new HashMap<>();
        if (model instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) model).entrySet()) {
                data.put(String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return data;
        }
        try {
            for (Field field : model.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                data.put(field.getName(), toStored(field.get(model)));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    public static Object toStored(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) return toData(value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(toStored(item));
            return list;
        }
        return value;
    }
}
