/*
 * Video lifecycle callback that takes a MyCreationActivity but keeps no reference to it;
 * onVideoEnd does nothing.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class MyCreationAdCallback extends ads.VideoController.VideoLifecycleCallbacks {

    public MyCreationAdCallback(MyCreationActivity activity) {

    }

    @Override
    public void onVideoEnd() {

    }
}
