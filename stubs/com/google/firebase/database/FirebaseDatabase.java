// Stand-in for the Firebase Realtime Database client (see stubs/ in README.md): one JSON tree held
// in this process, filled from the file that the system property firebase.database.json names.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new TreeMap<>();
    final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // The Firebase client reads from the default app's server; this stub starts the tree
            // from this JSON file instead, or empty when the property is unset.
            String file = System.getProperty("firebase.database.json");
            if (file != null) {
                try {
                    byte[] json = Files.readAllBytes(Paths.get(file));
                    instance.root.putAll((Map<String, Object>) fromJson(
                            new JSONObject(new String(json, StandardCharsets.UTF_8))));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    private static Object fromJson(Object json) {
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject object = (JSONObject) json;
        Map<String, Object> node = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            node.put(key, fromJson(object.opt(key)));
        }
        return node;
    }
}
