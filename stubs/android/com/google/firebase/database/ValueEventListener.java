// Stand-in for com.google.firebase.database.ValueEventListener (the hosted database cannot be had here; see
// FirebaseDatabase).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
