// Stand-in for the Firebase Realtime Database (its servers can't be had here). The whole tree is
// read from the JSON file that the system property firebase.database.json names; getReference(path)
// is a reference to a place in it, separated by "/".
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.json";
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
