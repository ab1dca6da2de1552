/*
 * Click listener that finishes its MyCreationActivity, so the screen closes and the back stack
 * returns to whatever started it.
 */
package ui.listener;

import android.view.View;

import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class MyCreationCloseListener implements View.OnClickListener {

    public final MyCreationActivity activity;

    public MyCreationCloseListener(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
