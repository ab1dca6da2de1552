/*
 * WebView client for a WebActivity that shows each load error's description in a short toast. It
 * keeps http and https links inside the WebView and hands every other scheme to an outside app.
 */
package ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import media.tool.dualexposure.developer.SplashExit.activities.WebActivity;

public class WebViewErrorClient extends WebViewClient {

    public final WebActivity activity;

    public WebViewErrorClient(final WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix check is case-sensitive, so a URL starting with HTTP: in capitals goes to the
        // else branch.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        } else {
            // Other schemes, such as mailto or market, go to an external app; with no app to
            // handle them, the link is ignored.
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent1);
            } catch (ActivityNotFoundException e) {
            }
            // Returning true stops the WebView from loading the URL itself, whether or not an app
            // took it.
            return true;
        }
    }
}
