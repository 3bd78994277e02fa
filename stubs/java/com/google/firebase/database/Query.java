// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a query over one node
// that delivers its children in key order on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Query {

    final String path;
    private final Set<Object> listeners = new HashSet<>();

    Query(String path) {
        this.path = path;
    }

    /**
     * Returns this query unchanged, unlike Firebase, which returns a new ordered query; here
     * children always arrive in key order anyway.
     */
    public Query orderByKey() {
        return this;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listen(listener, new Delivery() {
            @Override
            public void deliver(List<DataSnapshot> children, DataSnapshot node) {
                String previous = null;
                for (DataSnapshot child : children) {
                    listener.onChildAdded(child, previous);
                    previous = child.getKey();
                }
            }

            @Override
            public void fail(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listen(listener, new Delivery() {
            @Override
            public void deliver(List<DataSnapshot> children, DataSnapshot node) {
                listener.onDataChange(node);
            }

            @Override
            public void fail(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private interface Delivery {
        void deliver(List<DataSnapshot> children, DataSnapshot node);

        void fail(DatabaseError error);
    }

    /**
     * Reads the node once, on one posted main-looper task, and never again for this listener.
     * Firebase keeps delivering later changes, such as onChildChanged or a new onDataChange, until
     * the listener is removed.
     */
    private void listen(final Object listener, final Delivery delivery) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object value;
                try {
                    value = FirebaseDatabase.getInstance().read(path);
                } catch (Exception e) {
                    delivery.fail(new DatabaseError(e.getMessage()));
                    return;
                }
                DatabaseReference ref = new DatabaseReference(path);
                delivery.deliver(children(ref, value), new DataSnapshot(ref, value));
            }
        });
    }

    private static List<DataSnapshot> children(DatabaseReference ref, Object value) {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> it = ((JSONObject) value).keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        }
        Collections.sort(keys, Query::compareKeys);
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(new DataSnapshot(ref.child(key), ((JSONObject) value).opt(key)));
        }
        return children;
    }

    /** Key order: keys that are 32-bit integers first, by their value, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]*)")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
