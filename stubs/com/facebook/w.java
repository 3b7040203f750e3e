// Stand-in for the Facebook SDK's profile: a() the current one, c() its id, d() its name.
// Setting a new current profile tells every running tracker (z).
package com.facebook;

import java.util.ArrayList;

public class w {
    private static w current;
    private final String id;
    private final String name;

    public w(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static w a() {
        return current;
    }

    public static void a(w profile) {
        w old = current;
        current = profile;
        for (z tracker : new ArrayList<>(z.running)) {
            tracker.a(old, profile);
        }
    }

    public String c() {
        return id;
    }

    public String d() {
        return name;
    }
}
