// Stand-in for com.google.firebase.database.FirebaseDatabase: the hosted realtime database cannot be had
// here, so its tree lives in this process, in memory. Writes change it at once; value listeners hear the
// value at their place on the main thread, first when added, then after each write that changes it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    final TreeMap<String, Object> tree = new TreeMap<>();
    final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCount;

    static class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;
        Object last = new Object();

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    /**
     * Unlike Firebase, which needs a default app set up first, this stub makes its one in-memory
     * database on the first call, with no app check.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void add(Registration registration) {
        registrations.add(registration);
        notifyListeners();
    }

    synchronized void remove(List<String> path, ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener && registration.path.equals(path));
    }

    /** Sets the value at the path (null removes it, and parents left empty go too). */
    synchronized void set(List<String> path, Object value) {
        if (path.isEmpty()) {
            tree.clear();
            if (value instanceof Map) tree.putAll(copy((Map<?, ?>) value));
        } else {
            put(tree, path, 0, value instanceof Map ? copy((Map<?, ?>) value) : value);
        }
        notifyListeners();
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // Firebase push keys are twenty characters mixing a timestamp with random characters; this
        // stub writes the millisecond time in hex plus a four-digit count of pushes within that
        // millisecond.
        return String.format("-%013x%04d", now, pushCount);
    }

    synchronized Object valueAt(List<String> path) {
        Object value = tree;
        for (String name : path) value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        return value instanceof Map ? copy((Map<?, ?>) value) : value;
    }

    @SuppressWarnings("unchecked")
    private static void put(TreeMap<String, Object> node, List<String> path, int index, Object value) {
        String name = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) node.remove(name);
            else node.put(name, value);
            return;
        }
        Object child = node.get(name);
        if (!(child instanceof TreeMap)) {
            if (value == null) return;
            node.put(name, child = new TreeMap<String, Object>());
        }
        put((TreeMap<String, Object>) child, path, index + 1, value);
        if (((TreeMap<String, Object>) child).isEmpty()) node.remove(name);
    }

    private static TreeMap<String, Object> copy(Map<?, ?> map) {
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) value = copy((Map<?, ?>) value);
            else if (value instanceof Integer) value = ((Integer) value).longValue();
            if (value != null) copy.put(String.valueOf(entry.getKey()), value);
        }
        return copy;
    }

    private void notifyListeners() {
        for (Registration registration : new ArrayList<>(registrations)) {
            Object value = valueAt(registration.path);
            if (Objects.equals(value, registration.last)) continue;
            registration.last = value;
            if (registration.once) registrations.remove(registration);
            String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
            main.post(() -> {
                synchronized (this) {
                    if (!registration.once && !registrations.contains(registration)) return;
                }
                registration.listener.onDataChange(new DataSnapshot(key, value));
            });
        }
    }
}
