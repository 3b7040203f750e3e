// Stand-in for the Facebook SDK's profile tracker: it hears profile changes from its creation
// until b() stops it.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class z {
    static final List<z> running = new ArrayList<>();

    public z() {
        running.add(this);
    }

    protected abstract void a(w oldProfile, w currentProfile);

    public void b() {
        running.remove(this);
    }
}
