/*
 * Checks that AdFetcher.fetchApps copes with a server it cannot reach. A loopback port is bound
 * and at once released, so nothing should listen there. The test then polls the main looper until
 * the Host listener is called back. It expects an empty list, the exitList flag it passed, and the
 * saved "exit_json" preference left as it was.
 */
package api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import app.settings.SettingsHelper;
import model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFetcherTest {

    /**
     * Host is both the context handed to fetchApps and its listener; items stays null until
     * onDataLoaded runs, which the wait loop relies on.
     */
    static class Host extends ContextWrapper implements AdFetcher.Listener {
        ArrayList<AdItem> items;
        boolean exitList;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onDataLoaded(ArrayList<AdItem> items, boolean exitList) {
            this.items = items;
            this.exitList = exitList;
        }
    }

    @Test
    public void unreachableServerHandsOnAnEmptyListAndKeepsTheSavedOne() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes at the end of the try block,
        // leaving that port unused for the request.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        Host host = new Host();
        SettingsHelper.setStringPreference(host, "exit_json", "saved");
        new AdFetcher().fetchApps(host, "http://127.0.0.1:" + port + "/exit", true);
        // Waits at most 400 rounds of 25 ms, about 10 s, idling the main looper each round so a
        // callback posted there can run; it stops once items is set.
        for (int i = 0; i < 400 && host.items == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(host.items);
        assertTrue(host.items.isEmpty());
        assertTrue(host.exitList);
        assertEquals("saved", SettingsHelper.getStringPreference(host, "exit_json"));
    }
}
