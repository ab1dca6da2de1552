package media.tool.dualexposure.developer.SplashExit.Receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;
import media.tool.dualexposure.developer.SplashExit.activities.FirstSplashActivity;
import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

/**
 * Registered by the splash and exit screens while they are resumed. Each connectivity change,
 * including the sticky one delivered on registration, (re)loads the host screen's content.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The screen whose content is reloaded.
     */
    public final Activity host;

    public NetworkChangeReceiver(Activity host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch is by the host's concrete class. A host of any other class gets no reload, so a
        // new host screen needs its own branch.
        if (host instanceof FirstSplashActivity) {
            ((FirstSplashActivity) host).loadContent();
        } else if (host instanceof SecondSplashActivity) {
            ((SecondSplashActivity) host).loadSplashData();
        } else if (host instanceof ExitActivity) {
            ((ExitActivity) host).loadContent();
        }
    }
}
