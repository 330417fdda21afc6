// Stand-in for the Firebase Realtime Database, which is not served here: a location to listen to.
package com.google.firebase.database;

import java.util.List;

/**
 * Forwards listener registration and removal, with its path, to the database, flagging child
 * listeners true and value listeners false.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener, true);
    }
}
