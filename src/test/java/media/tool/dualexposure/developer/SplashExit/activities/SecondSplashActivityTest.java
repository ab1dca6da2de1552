/*
 * Robolectric tests drive SecondSplashActivity through its back press, its buttons and a
 * connectivity broadcast, then follow each started intent into the screen it opens (ExitActivity,
 * WebActivity, MainActivity and others). Most checks read the intent the activity just started
 * from the shadow's queue. Ads answer through tasks posted to the main looper, so each test idles
 * that looper before it looks at ad state. setUp gives SettingsHelper's static lists and links
 * known values first, because the tests compare results against those statics.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;
import media.tool.dualexposure.developer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {

    @Before
    public void setUp() {
        // The fields are static, so they are set here before every test; the web test compares
        // against privacyLink and the more-apps test expects accountLink unchanged.
        SettingsHelper.pendingItems = new ArrayList<>();
        SettingsHelper.cachedItems = new ArrayList<>();
        SettingsHelper.privacyLink = "http://127.0.0.1:1/privacy";
        SettingsHelper.accountLink = "market://dev?id=1";
    }

    private static SecondSplashActivity start() {
        SecondSplashActivity activity = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        // Runs the tasks that setup posted, such as ad loads that answer on the main looper;
        // without this the loaded checks below would still read false.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // intent started by its own click, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backOpensExitWhoseDoneClosesTheApp() {
        SecondSplashActivity second = start();
        second.onBackPressed();
        // Back is expected to start the exit screen for a result with request code 3; the same
        // intent is later handed back through receiveResult.
        ShadowActivity.IntentForResult exitRequest = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(3, exitRequest.requestCode);
        // The exit screen is built from the very intent that was started, so whatever extras it
        // carries arrive as in the app.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitRequest.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // After idling, the exit dialog's ad container should already hold the delivered native
        // ad, whose headline reads "Headline".
        View adHolder = exit.exitDialog.findViewById(R.id.ad_container);
        assertEquals("Headline", ((TextView) adHolder.findViewById(R.id.ad_headline)).getText().toString());

        // Back on the exit screen must leave it open with its ad visible; only the dialog's done
        // button finishes it with RESULT_OK.
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.adContainer.getVisibility());
        exit.findViewById(R.id.showExitButton).performClick();
        assertTrue(exit.exitDialog.isShowing());
        exit.exitDialog.findViewById(R.id.doneButton).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());

        // Feeding RESULT_OK back for the exit request is expected to make the splash screen finish
        // as well, which closes the app.
        shadowOf(second).receiveResult(exitRequest.intent, Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
    }

    @Test
    public void startOpensMainThenShowsTheAdAndRequestsTheNext() {
        SecondSplashActivity activity = start();
        assertTrue(activity.adManager.delegate.isLoaded());
        activity.findViewById(R.id.img_button_play_again).performClick();
        ShadowActivity.IntentForResult main = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), main.intent.getComponent().getClassName());
        // Showing the ad clears its loaded flag at once, and after idling it is true again, so a
        // new load was requested and answered.
        assertFalse(activity.adManager.delegate.isLoaded());
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.adManager.delegate.isLoaded());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        SecondSplashActivity activity = start();
        // The button with this id is expected to open WebActivity, which loads privacyLink.
        Intent privacy = click(activity, R.id.image_button_facebook);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals(SettingsHelper.privacyLink, shadowOf(web.webView).getLastLoadedUrl());

        assertEquals(Uri.parse("market://dev?id=1"), click(activity, R.id.img_button_more_apps).getData());
        assertEquals("market://details?id=" + activity.getPackageName(),
                click(activity, R.id.img_button_rate).getDataString());
        assertEquals(MyCreationActivity.class.getName(),
                click(activity, R.id.img_button_home).getComponent().getClassName());

        // The share button starts a chooser; its EXTRA_INTENT holds the send intent, whose stream
        // URI must use the app's package name plus ".provider" as authority.
        Intent share = click(activity, R.id.img_button_share).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", image.getAuthority());
    }

    @Test
    public void aLinkNoAppOpensLeavesTheWebScreenRunning() {
        // With checkActivities on, starting an intent that nothing handles throws, so the mailto
        // link has no app; the client must still report it handled rather than crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "mailto:a@b.c"));
    }

    @Test
    public void offlineShowsSavedStripOnConnectivityBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The strip is expected to show the list saved here, which should give two items.
        SettingsHelper.setStringPreference(app, "splash_json", FirstSplashActivityTest.LIST);
        // Sticky broadcasts also reach receivers registered later, so the activity started below
        // receives this one when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView strip = start().recyclerView;
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
    }
}
