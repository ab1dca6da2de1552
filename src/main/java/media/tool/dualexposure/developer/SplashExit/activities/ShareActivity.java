/*
 * Shows the saved picture and starts loading the interstitial behind a loading dialog. A click
 * writes the picture to the app cache and hands it to a share chooser through a content URI.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.settings.SettingsHelper;
import base.BaseActivity;
import media.tool.dualexposure.developer.R;
import ui.listener.ShareAdListener;

/**
 * Shows the picture the editor has just saved (SettingsHelper.cachedBitmap) and shares it; an
 * interstitial ad is shown over it once loaded.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Public, with static getters below, so code holding this activity can reach the ad and the
     * dialog.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(SettingsHelper.cachedBitmap);
        loadingDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        interstitialAd = new InterstitialAd(this, getString(R.string.facebookInterstitial));
        interstitialAd.setAdListener(new ShareAdListener(this));
        interstitialAd.loadAd();
    }

    public void onClick(View view) {
        // The same cache file is overwritten on each share, written as a JPEG at quality 100.
        File file = new File(getCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            SettingsHelper.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // If writing fails, nothing is shared and the user only sees this toast.
            Toast.makeText(this, "Could not share the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match the FileProvider declared for this package, and the cache
        // directory must be among its paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    public static InterstitialAd getInterstitialAd(ShareActivity activity) {
        return activity.interstitialAd;
    }

    public static ProgressDialog getLoadingDialog(ShareActivity activity) {
        return activity.loadingDialog;
    }
}
