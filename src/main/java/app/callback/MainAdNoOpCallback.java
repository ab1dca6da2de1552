/*
 * Video lifecycle callback whose only override, onVideoEnd, does nothing; the MainActivity passed
 * in is not stored.
 */
package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;

public class MainAdNoOpCallback extends ads.VideoController.VideoLifecycleCallbacks {

    public MainAdNoOpCallback(MainActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
