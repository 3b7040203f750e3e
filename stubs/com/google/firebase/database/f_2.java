// Stand-in for the Firebase Realtime Database (its servers can't be had here). The whole tree is
// read from the JSON file that the system property firebase.database.json names; a(path) is a
// reference to a place in it, separated by "/".
package com.google.firebase.database;

public class f_2 {
    public static final String FILE_PROPERTY = "firebase.database.json";
    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public j a(String path) {
        return new j(path);
    }
}
