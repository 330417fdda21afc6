// Stand-in for the Firebase Realtime Database, which is not served here: one database in memory in
// this process. Its starting data is the JSON export ({"Data": {...}}) in the file that the system
// property firebase.database names; without it, it starts empty. Listeners are called on the main
// looper, never inside the call that caused them, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final List<Listening> listenings = new ArrayList<>();
    private final Random random = new Random();
    /** Never changed in place: a write copies the maps on its path, so an earlier tree stays whole. */
    private Object root;
    private long lastPushTime;
    private int pushSequence;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database");
            instance = new FirebaseDatabase(file == null ? null : load(file));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    private static Object load(String file) {
        try {
            return normalize(fromJson(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Can't read " + file + ": " + e.getMessage());
        }
    }

    private static Object fromJson(Object json) {
        if (!(json instanceof JSONObject)) {
            return json == JSONObject.NULL ? null : json;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(((JSONObject) json).opt(key)));
        }
        return map;
    }

    /** A value as the database keeps it: a map becomes children in key order, empty ones dropped. */
    static Object normalize(Object value) {
        if (value instanceof Map) {
            // Keys sort as plain strings, so "10" precedes "2". The real database orders
            // integer-like keys numerically, ahead of all other keys.
            TreeMap<String, Object> children = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    children.put(String.valueOf(entry.getKey()), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        }
        // A List throws here; the real client stores a list as children keyed by index.
        throw new DatabaseException("Can't store a " + value.getClass().getName());
    }

    /** 20 characters: the time in ms (8), the count of keys made before in that ms (4), random (8). */
    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            key.append(PUSH_CHARS.charAt((int) (now >> (6 * i)) & 63));
        }
        // Within one millisecond, the real client instead increments its previous twelve random
        // characters rather than counting.
        for (int i = 3; i >= 0; i--) {
            key.append(PUSH_CHARS.charAt((pushSequence >> (6 * i)) & 63));
        }
        for (int i = 0; i < 8; i++) {
            key.append(PUSH_CHARS.charAt(random.nextInt(64)));
        }
        return key.toString();
    }

    void write(List<String> path, Object value) {
        Object before = root;
        root = put(root, path, 0, normalize(value));
        for (Listening listening : new ArrayList<>(listenings)) {
            deliver(listening, valueAt(before, listening.path), valueAt(root, listening.path), false);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            children.remove(path.get(depth));
        } else {
            children.put(path.get(depth), child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** children: listener is a ChildEventListener here, else a ValueEventListener (it may be both). */
    void listen(List<String> path, Object listener, boolean children) {
        Listening listening = new Listening(path, listener, children);
        listenings.add(listening);
        deliver(listening, null, valueAt(root, path), true);
    }

    void unlisten(List<String> path, Object listener, boolean children) {
        listenings.removeIf(listening -> listening.listener == listener && listening.children == children
                && listening.path.equals(path));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Listening listening, Object before, Object after, boolean added) {
        DatabaseReference ref = new DatabaseReference(this, listening.path);
        if (!listening.children) {
            if (added || !Objects.equals(before, after)) {
                DataSnapshot snapshot = new DataSnapshot(ref, after);
                post(listening, () -> ((ValueEventListener) listening.listener).onDataChange(snapshot));
            }
            return;
        }
        ChildEventListener listener = (ChildEventListener) listening.listener;
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
        Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : Collections.emptyMap();
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
                post(listening, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previousKey = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
            String previous = previousKey;
            if (!old.containsKey(child.getKey())) {
                post(listening, () -> listener.onChildAdded(snapshot, previous));
            } else if (!old.get(child.getKey()).equals(child.getValue())) {
                post(listening, () -> listener.onChildChanged(snapshot, previous));
            }
            previousKey = child.getKey();
        }
    }

    private void post(Listening listening, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listenings.contains(listening)) {
                call.run();
            }
        });
    }

    private static class Listening {
        final List<String> path;
        final Object listener;
        final boolean children;

        Listening(List<String> path, Object listener, boolean children) {
            this.path = path;
            this.listener = listener;
            this.children = children;
        }
    }
}
