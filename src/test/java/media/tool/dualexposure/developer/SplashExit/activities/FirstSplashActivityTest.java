/*
 * Checks the first splash screen. With storage granted, it fetches the app list from a server,
 * lists the titles, saves the JSON and the account link, shows a native ad and moves on to the
 * second splash. Offline, it lists the saved JSON once the connectivity broadcast arrives. With
 * storage denied, it closes and shows a toast. setUp resets the settings helper's static item
 * lists, and tearDown stops the local server when a test has started one.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashActivityTest {

    /**
     * Two apps whose titles are checked in order. The same string is served by the local server
     * and saved as the offline copy.
     */
    static final String LIST = "{\"status\":true,\"ac_link\":\"market://dev?id=1\",\"privacy_link\":\"http://127.0.0.1/p\","
            + "\"data\":[{\"title\":\"One\",\"icon\":\"\",\"link\":\"market://details?id=one\"},"
            + "{\"title\":\"Two\",\"icon\":\"\",\"link\":\"market://details?id=two\"}]}";

    private HttpServer server;

    @Before
    public void setUp() {
        // Fresh lists keep items from an earlier test out of the adapter.
        SettingsHelper.pendingItems = new ArrayList<>();
        SettingsHelper.cachedItems = new ArrayList<>();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Measuring and laying out at 1080 by 1920 makes the list bind its view holders; without this,
     * findViewHolderForAdapterPosition finds no holder.
     */
    private static void assertTitles(RecyclerView list, String... titles) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.media_title);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void showsAppsFetchedFromServerAndAdThenStartOpensSecondSplash() throws Exception {
        // Port 0 on the loopback address takes any free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list", exchange -> {
            byte[] body = LIST.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        grantStorage();
        FirstSplashActivity activity = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // Setup is expected to write "1" under the "gm" key in the preferences named after the
        // package.
        assertEquals("1", activity.getSharedPreferences(activity.getPackageName(), 0).getString("gm", ""));

        // The fetch answers off the main thread. The loop therefore polls up to 400 times, 25 ms
        // apart (about 10 seconds), running the main looper each time until the adapter is set.
        activity.adFetcher.fetchApps(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/list", false);
        for (int i = 0; i < 400 && activity.adapter == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTitles(activity.recyclerView, "One", "Two");
        // The raw response is saved unchanged under splash_json, the key the offline test reads.
        assertEquals(LIST, SettingsHelper.getStringPreference(activity, "splash_json"));
        assertEquals("market://dev?id=1", SettingsHelper.accountLink);

        NativeAdLayout adLayout = activity.findViewById(R.id.ad_container);
        // Loading the ad and then idling the looper fills the layout's title view.
        activity.loadNativeAd(activity, adLayout);
        shadowOf(getMainLooper()).idle();
        assertEquals("Advertiser", ((TextView) adLayout.findViewById(R.id.native_ad_title)).getText().toString());

        activity.findViewById(R.id.button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsSavedListOnConnectivityBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network plus the sticky broadcast sends the activity down the offline path,
        // which reads splash_json.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingsHelper.setStringPreference(app, "splash_json", LIST);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        grantStorage();
        FirstSplashActivity activity = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTitles(activity.recyclerView, "One", "Two");
    }

    @Test
    public void closesWhenStorageIsDenied() {
        FirstSplashActivity activity = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // Setup asks for storage with request code 111. Answering that code with both permissions
        // denied (-1) must finish the activity and show a toast that names storage permissions.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(111,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1, -1});
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Storage Permissions"));
    }
}
