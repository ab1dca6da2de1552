package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.R;
import model.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the cross-promotion lists (the splash list and the exit list) from the more-apps server
 * in the background and hands the parsed apps to the screen on the main thread.
 */
public class AdFetcher {

    /** Receives the apps of one fetch; exitList tells which of the two lists they belong to. */
    public interface Listener {
        void onDataLoaded(ArrayList<AdItem> items, boolean exitList);
    }

    /**
     * Fetches one list. An address that is not an http(s) URL is taken relative to the
     * more_apps_server setting. The raw answer is saved as splash_json or exit_json for offline
     * use; a failed fetch hands on an empty list.
     */
    public <T extends Context & Listener> void fetchApps(final T host, final String address, final boolean exitList) {
        final Context context = host.getApplicationContext();
        final String server = context.getString(R.string.more_apps_server);
        // Results are posted to the main looper so the host can touch its views in onDataLoaded.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdItem> items = new ArrayList<>();
                try {
                    // A relative address is resolved against the server setting; an absolute
                    // http(s) address replaces it. Any failure here, or later in this block,
                    // leaves items empty.
                    String body = download(new URL(new URL(server), address));
                    JSONObject result = new JSONObject(body);
                    // Only a status of true is saved and parsed. A false status hands on an empty
                    // list, and a missing status throws and does too.
                    if (result.getBoolean("status")) {
                        // The raw body is saved before "data" is read, so a missing or broken data
                        // array still leaves it stored.
                        SettingsHelper.setStringPreference(context, exitList ? "exit_json" : "splash_json", body);
                        String acLink = result.optString("ac_link");
                        // optString gives an empty string for a missing key, so an absent link
                        // keeps the value already held.
                        if (!acLink.isEmpty()) {
                            SettingsHelper.accountLink = acLink;
                        }
                        String privacyLink = result.optString("privacy_link");
                        if (!privacyLink.isEmpty()) {
                            SettingsHelper.privacyLink = privacyLink;
                        }
                        items = parseApps(result.getJSONArray("data"));
                    }
                } catch (Exception e) {
                    // a failed fetch or parse hands on the list as it is: empty
                }
                // The list is copied to a final local so the posted runnable can capture it.
                final ArrayList<AdItem> loaded = items;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is posted even after a failed fetch, so each call gets exactly one
                        // answer on the main thread.
                        host.onDataLoaded(loaded, exitList);
                    }
                });
            }
        }).start();
    }

    /** Reads the apps of a "data" array: title, icon and link of each. */
    public ArrayList<AdItem> parseApps(JSONArray data) throws JSONException {
        ArrayList<AdItem> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            // Missing fields become empty strings, so every entry of the array yields an item.
            items.add(new AdItem(app.optString("title"), app.optString("icon"), app.optString("link")));
        }
        return items;
    }

    private static String download(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each wait at most 10 s, so a dead server ends in an empty list
        // rather than a hung thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any final status other than 200 counts as a failed fetch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // This runs on every path, including when the status check throws.
            connection.disconnect();
        }
    }
}
