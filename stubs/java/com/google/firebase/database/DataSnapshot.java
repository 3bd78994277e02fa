// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node's value.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /**
     * Makes a valueType with its empty constructor and fills it through its setters, each from the
     * child named after the setter's property (coverImage for setCoverImage). Children that no
     * setter takes are left out.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof JSONObject)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T model = valueType.getConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || name.length() < 4 || setter.getParameterTypes().length != 1) {
                    continue;
                }
                String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                Object field = ((JSONObject) value).opt(property);
                if (setter.getParameterTypes()[0].isInstance(field)) {
                    setter.invoke(model, field);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make " + valueType.getName() + ": " + e);
        }
    }
}
