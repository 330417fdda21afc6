// Stand-in for the Firebase Realtime Database, which is not served here: a location to read and write.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /**
     * Takes one key without checks; the real child() splits on slashes and rejects invalid keys.
     */
    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(database, childPath);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Strings, booleans, numbers and maps of them; a map is stored as children, null removes the node. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
