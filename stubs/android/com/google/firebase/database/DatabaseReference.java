// Stand-in for com.google.firebase.database.DatabaseReference (see FirebaseDatabase): a place in the
// in-process tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, new ArrayList<>());
    }

    public DatabaseReference child(String childPath) {
        List<String> child = new ArrayList<>(path);
        child.addAll(Arrays.asList(childPath.split("/")));
        return new DatabaseReference(database, child);
    }

    /** A new child with a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.add(new FirebaseDatabase.Registration(path, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.add(new FirebaseDatabase.Registration(path, listener, true));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(path, listener);
    }

    /** Sets each child path given (relative to this place) to its value. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) database.set(child(entry.getKey()).path, entry.getValue());
    }

    public void removeValue() {
        database.set(path, null);
    }
}
