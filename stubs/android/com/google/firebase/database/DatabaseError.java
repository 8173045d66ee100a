// Stand-in for com.google.firebase.database.DatabaseError (see FirebaseDatabase): the in-process tree never
// cancels a listener, so none is made.
package com.google.firebase.database;

public class DatabaseError {
}
