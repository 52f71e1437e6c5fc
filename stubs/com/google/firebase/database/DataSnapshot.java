// Stand-in for the Firebase Realtime Database client's DataSnapshot (see stubs/ in README.md): the
// data of one path of the in-process tree at the time it was read.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** In key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Keys sort as plain strings here, so "10" precedes "9"; the Firebase client puts keys
            // that parse as integers first, in numeric order.
            for (Object child : ((Map<String, Object>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** Builds the class through its no-argument constructor and the setters of the children. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return valueType.cast(value);
        }
        Map<String, Object> node = (Map<String, Object>) value;
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            // Only setters that the class itself declares are read; the Firebase client also fills
            // public fields.
            for (Method setter : valueType.getDeclaredMethods()) {
                if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1) {
                    continue;
                }
                Object child = node.get(propertyName(setter.getName()));
                if (child != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(child, setter.getParameterTypes()[0]));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + valueType.getName(), e);
        }
    }

    /** getThought_title and setThought_title both name "thought_title". */
    static String propertyName(String accessor) {
        return accessor.length() > 3
                ? Character.toLowerCase(accessor.charAt(3)) + accessor.substring(4) : accessor;
    }

    private static Object convert(Object child, Class<?> type) {
        if (!(child instanceof Number)) {
            return child;
        }
        Number number = (Number) child;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return child;
    }
}
