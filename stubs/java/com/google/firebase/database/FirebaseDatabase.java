// Stand-in for the Firebase Realtime Database client, whose library is not served here and whose
// server can't be reached. The database tree is the JSON file that the system property
// firebase.database.json names (no property: an empty database), read anew each time a query
// starts listening, as a fetch from the server would be.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The node at path, or null where the tree has none. */
    Object read(String path) throws IOException, JSONException {
        String file = System.getProperty("firebase.database.json");
        Object node = file == null ? new JSONObject()
                : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node;
    }
}
