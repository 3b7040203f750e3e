// Stand-in for a Firebase Database value listener: a(snapshot) data, a(error) cancelled.
package com.google.firebase.database;

public interface l {
    void a(a_2 dataSnapshot);

    void a(b_2 databaseError);
}
