/*
 * Checks the exit screen under different network states. setUp forces the device offline and
 * resets the settings helper's static list, ids and counter, so every test starts from the same
 * state. Offline with saved JSON, the screen lists the featured apps and hides the ad panel; with
 * nothing saved it shows the panel instead. The ad loader is also checked with an ad that has no
 * images.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Arrays;

import app.settings.SettingsHelper;
import internal.NativeAdImpl;
import media.tool.dualexposure.developer.R;
import ui.listener.ExitNativeAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * A saved list of three featured apps with empty icons. ac_link is the address the rate button
     * must open.
     */
    private static final String EXIT_LIST = "{\"status\":true,\"ac_link\":\"market://dev?id=exit\",\"data\":["
            + "{\"title\":\"A\",\"icon\":\"\",\"link\":\"l\"},{\"title\":\"B\",\"icon\":\"\",\"link\":\"l\"},"
            + "{\"title\":\"C\",\"icon\":\"\",\"link\":\"l\"}]}";

    private Context app;
    private ConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the starting network so a test can go back online later.
        online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The sticky connectivity broadcast lets the activity see on start that the network is
        // gone.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SettingsHelper.cachedItems = new ArrayList<>();
        SettingsHelper.itemIds.clear();
        // Each test starts the counter at 2, and the order of item ids asserted below follows from
        // that starting value.
        SettingsHelper.counter = 2;
    }

    private static ExitActivity start() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Runs posted start-up work before any assert reads the screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void offlineShowsSavedFeaturedAppsOnCycledCellsAndRates() {
        SettingsHelper.setStringPreference(app, "exit_json", EXIT_LIST);
        ExitActivity activity = start();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // One layout id per listed app, in the order the apps were given.
        assertEquals(Arrays.asList(0x7f0e0008, 0x7f0e0009, 0x7f0e0006), SettingsHelper.itemIds);
        assertEquals(View.GONE, activity.adContainer.getVisibility());

        // Back online before the rate click, whose started intent must carry the saved ac_link.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.rateButton).performClick();
        assertEquals("market://dev?id=exit", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdWithNeitherVideoNorImageStillFillsTheDialog() {
        ExitActivity activity = start();
        NativeAdImpl ad = new NativeAdImpl();
        // An ad with its images cleared must still fill the dialog holder, with the headline view
        // showing the ad's headline.
        ad.images.clear();
        LinearLayout holder = activity.exitDialog.findViewById(R.id.ad_container);
        new ExitNativeAdLoader(activity, holder).onUnifiedNativeAdLoaded(ad);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
    }

    @Test
    public void offlineWithNothingCachedSlidesThePanelIn() {
        // Offline with no saved JSON, the ad panel is made visible.
        assertEquals(View.VISIBLE, start().adContainer.getVisibility());
    }
}
