/*
 * Video lifecycle callback that takes an ExitActivity but keeps no reference to it; onVideoEnd
 * does nothing.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitAdCallback extends ads.VideoController.VideoLifecycleCallbacks {

    public ExitAdCallback(final ExitActivity activity) {

    }

    @Override
    public void onVideoEnd() {

    }
}
