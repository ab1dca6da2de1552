package media.tool.dualexposure.developer.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;

import app.settings.SettingsHelper;
import base.BaseActivity;
import ui.listener.WebViewErrorClient;

/**
 * Shows the privacy page (SettingsHelper.privacyLink, taken from the more-apps data) in a WebView.
 */
public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // The client is set before the first load, so that load's errors reach it too.
        webView.setWebViewClient(new WebViewErrorClient(this));
        setContentView(webView);
        // SettingsHelper.privacyLink must be filled before this screen opens.
        webView.loadUrl(SettingsHelper.privacyLink);
    }
}
