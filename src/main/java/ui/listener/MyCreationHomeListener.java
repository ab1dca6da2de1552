/*
 * Click listener that opens MainActivity from a MyCreationActivity.
 */
package ui.listener;

import android.content.Intent;
import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;
import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class MyCreationHomeListener implements View.OnClickListener {

    public final MyCreationActivity activity;

    public MyCreationHomeListener(final MyCreationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The intent has no flags and there is no finish(), so the creation screen stays on the
        // back stack beneath MainActivity.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
