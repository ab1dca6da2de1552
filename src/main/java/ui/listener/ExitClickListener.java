/*
 * Click listener that leaves an ExitActivity: it clears the activity's interstitial ad, dismisses
 * its exit dialog, sets RESULT_OK and finishes it.
 */
package ui.listener;

import android.app.Activity;
import android.view.View;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitClickListener(final ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExitActivity.setInterstitialAd(activity, null);
        ExitActivity.getExitDialog(activity).dismiss();
        // Whatever started this activity for a result receives RESULT_OK once finish() runs.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
