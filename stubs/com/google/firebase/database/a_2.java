// Stand-in for a Firebase Database snapshot: a() whether the path holds a value, b() the value.
package com.google.firebase.database;

public class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    public boolean a() {
        return value != null;
    }

    public Object b() {
        return value;
    }
}
