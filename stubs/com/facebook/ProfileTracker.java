// Stand-in for the Facebook SDK's profile tracker: it hears profile changes from its creation
// until stopTracking().
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static final List<ProfileTracker> running = new ArrayList<>();

    public ProfileTracker() {
        running.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        running.remove(this);
    }
}
