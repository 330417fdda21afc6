// Stand-in for the Firebase Realtime Database, which is not served here: the value at a location.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    public boolean exists() {
        return value != null;
    }

    /** A String, Boolean, Long or Double, a Map of the children, or null where nothing is stored. */
    public Object getValue() {
        // Keys that look like indices still give a Map here, where the real client may return a
        // List.
        return FirebaseDatabase.normalize(value);
    }

    /** A leaf as itself; the children onto a bean, each through the setter of its name. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type.isInstance(value)) {
            return type.cast(getValue());
        }
        // A leaf must already be of the asked type: a Long asked for as Integer throws here, while
        // the real mapper converts it.
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert a " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (name.length() > 3 && name.startsWith("set") && setter.getParameterTypes().length == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (((Map<?, ?>) value).containsKey(key)) {
                        setter.invoke(bean, child(key).getValue(setter.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't map onto " + type.getName() + ": " + e);
        }
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(ref.child(name), value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }
}
