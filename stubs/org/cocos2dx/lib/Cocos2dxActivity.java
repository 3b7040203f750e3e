// Stand-in for the Cocos2d-x engine's base activity (the engine itself is not rebuilt here).
// There is no GL thread: runOnGLThread runs the task at once on the caller's thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    // The navigation bar is the host's to show or hide; nothing to do here.
    public void setEnableVirtualButton(boolean value) {
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
