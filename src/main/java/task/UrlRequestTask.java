package task;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET request to the given address in the background; the answer is not used.
 */
public class UrlRequestTask extends AsyncTask<String, Void, Void> {

    public final Context context;

    public UrlRequestTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... addresses) {
        try {
            // Only the first address is requested; a call with none fails inside the try and is
            // ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(addresses[0]).openConnection();
            // Connecting and reading are each allowed 10 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for the response code makes the request go out; the code itself is dropped.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // The request is fire-and-forget: a failure changes nothing
        }
        return null;
    }
}
