// Stand-in for the Firebase Realtime Database, which is not served here.
package com.google.firebase.database;

/**
 * Lacks onChildMoved, which the real interface declares.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
