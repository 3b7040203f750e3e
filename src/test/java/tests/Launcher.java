package tests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.games.activities.GameActivity;

import org.cocos2dx.cpp.NativeSide;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs GameActivity in Robolectric through its whole lifecycle and prints the log and
 * what the game's native side received. Not a test: main runs it once.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // Exits with 1 when the run fails, and also ends the JVM if other threads are still
        // running.
        System.exit(new JUnitCore().run(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // android.util.Log output goes to standard out.
        ShadowLog.stream = System.out;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
        // Runs only what is already due; delayed posts do not run, since the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        System.out.println("The native side received: " + NativeSide.calls);
    }
}
