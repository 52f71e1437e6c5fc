// Stand-in for the Firebase Realtime Database client's DatabaseReference (see stubs/ in
// README.md): reads and writes a path of the in-process tree and tells the listeners of that path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPushKey;
    private final FirebaseDatabase db;
    private final List<String> path = new ArrayList<>();

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                this.path.add(segment);
            }
        }
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, String.join("/", path) + "/" + pathString);
    }

    /** A child under a new key; keys are made from the clock, so later keys sort after earlier ones. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Keys here are a dash and a millisecond count; Firebase push IDs are 20-character
            // strings with a random part.
            lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis());
            return child("-" + lastPushKey);
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        Object tree = toTree(value);
        synchronized (db) {
            Map<String, Object> node = db.root;
            if (path.isEmpty()) {
                node.clear();
                if (tree instanceof Map) {
                    node.putAll((Map<String, Object>) tree);
                }
            }
            for (int i = 0; i < path.size(); i++) {
                String key = path.get(i);
                if (i == path.size() - 1) {
                    if (tree == null) {
                        node.remove(key);
                    } else {
                        node.put(key, tree);
                    }
                } else {
                    if (!(node.get(key) instanceof Map)) {
                        node.put(key, new TreeMap<String, Object>());
                    }
                    node = (Map<String, Object>) node.get(key);
                }
            }
            // Every listener on a path above, at or below the written one is told again, even when
            // its data did not change; the Firebase client raises value events only on a change.
            for (Map.Entry<ValueEventListener, DatabaseReference> listener : db.listeners.entrySet()) {
                List<String> other = listener.getValue().path;
                int common = Math.min(path.size(), other.size());
                if (path.subList(0, common).equals(other.subList(0, common))) {
                    listener.getValue().deliver(listener.getKey());
                }
            }
        }
    }

    /** Called with this path's data on the main thread after this returns, and after each write. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.put(listener, this);
        }
        deliver(listener);
        return listener;
    }

    /** The listener hears nothing more, not even a delivery already on its way. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.remove(listener);
        }
    }

    private void deliver(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            synchronized (db) {
                if (!db.listeners.containsKey(listener)) {
                    return;
                }
                node = db.root;
                for (String key : path) {
                    node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
                }
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }

    /** Maps, strings, numbers and booleans as they are; a bean as its getter properties. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
            return node;
        }
        // Only public get-prefixed getters are read; the Firebase client also writes public fields
        // and is-prefixed boolean getters.
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && getter.getDeclaringClass() != Object.class) {
                try {
                    getter.setAccessible(true);
                    Object property = toTree(getter.invoke(value));
                    if (property != null) {
                        node.put(DataSnapshot.propertyName(name), property);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("cannot read " + name, e);
                }
            }
        }
        return node;
    }
}
