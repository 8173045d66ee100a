// Stand-in for com.google.firebase.database.DataSnapshot (see FirebaseDatabase): a copy of the value at one
// place of the tree: a String, a Long or a map of children in key order; null where nothing is.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String name : path.split("/")) child = child instanceof Map ? ((Map<?, ?>) child).get(name) : null;
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), child);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
