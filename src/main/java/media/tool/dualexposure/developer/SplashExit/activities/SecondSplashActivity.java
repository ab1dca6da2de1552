/*
 * Runs the hub screen shown after the splash. It loads interstitials from two ad networks, shows a
 * loading dialog that a delayed runnable handles after 5 seconds, and lists promoted apps in a
 * horizontal row. onClick routes the buttons: only "play again" and "home" fall through to showAd,
 * and every other button returns first. Promoted-app data arrives through onDataLoaded and is held
 * in SettingsHelper statics, as are the account and privacy links. A connectivity receiver is
 * registered in onResume and removed in onPause. Back opens an exit screen whose OK result
 * finishes this activity.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import ui.listener.SecondSplashDismissRunnable;
import ui.listener.SecondSplashInterstitialListener;
import ui.listener.ShowAdListener;

import api.AdFetcher;

import gallery.MoreAppsAdapter;

import model.AdItem;

import crypto.StringDecoder;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdRequest;
import ads.AdmobInterstitial;

import app.settings.SettingsHelper;

import com.facebook.ads.InterstitialAd;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;
import media.tool.dualexposure.developer.SplashExit.Receiver.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.FileNameUtils;

/**
 * Implementing AdFetcher.Listener is how fetched app lists reach onDataLoaded.
 */
public class SecondSplashActivity extends BaseActivity implements AdFetcher.Listener, View.OnClickListener {
    public MoreAppsAdapter adapter;
    public AdmobInterstitial adManager;
    public SettingsHelper appSettings;
    public AdFetcher dataLoader;
    public InterstitialAd interstitialAd;
    public ProgressDialog loadingDialog;
    public RecyclerView.LayoutManager layoutManager;
    public NetworkChangeReceiver networkReceiver;
    public RecyclerView recyclerView;
    public Uri shareUri;
    public TextView titleText;


    /**
     * Sends a request only if adManager exists. onCreate calls this after the unit id and listener
     * are set, which the request relies on.
     */
    public static void requestAd(SecondSplashActivity secondSplashActivity) {
        AdmobInterstitial adManager = secondSplashActivity.adManager;
        if (adManager != null) {
            AdRequest adRequestBuild = new AdRequest.Builder().build();
            adManager.delegate.loadAd(adRequestBuild.internalRequest);
        }
    }

    @Override
    public void onClick(View view) {
        Toast toast;
        // Cases that return skip the interstitial; the two cases that break reach showAd after the
        // switch.
        switch (view.getId()) {
            case R.id.img_button_play_again:
                Intent newIntent = new Intent(SecondSplashActivity.this, MainActivity.class);
                // Request code 456 is not handled in onActivityResult, so that screen's result is
                // ignored.
                startActivityForResult(newIntent, 456);
                break;
            case R.id.img_button_more_apps:
                if (SettingsHelper.isNetworkAvailable(SecondSplashActivity.this)) {
                    try {
                        // accountLink is only filled from stored splash data or elsewhere; when
                        // empty the user gets the connection message even when online.
                        if (SettingsHelper.accountLink == null || SettingsHelper.accountLink.equals("")) {
                            Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        } else {
                            Uri uri = Uri.parse(SettingsHelper.accountLink);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } catch (Exception e2) {
                        Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } else {
                    toast = Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
            case R.id.image_button_facebook:
                if (SettingsHelper.isNetworkAvailable(this)) {
                    // privacyLink is the privacy link taken from splash data; the web screen opens
                    // only once it is known.
                    if (SettingsHelper.privacyLink != null) {
                        startActivity(new Intent(SecondSplashActivity.this, WebActivity.class));
                    } else {
                        toast = Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
            case R.id.img_button_rate:
                openMarket();
                return;
            case R.id.img_button_home:
                Intent mainIntent = new Intent(SecondSplashActivity.this, MyCreationActivity.class);
                startActivity(mainIntent);
                break;
            case R.id.img_button_share:
                // Writes the bundled drawable as a PNG to "image.png" in the external cache and
                // overwrites it on each share. The quality value 100 has no effect for lossless
                // PNG.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_share_image);
                File file = new File(this.getExternalCacheDir() + "/image.png");

                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    // A write failure stops the share, so it never goes out with a half-written
                    // file.
                    Toast.makeText(this, "Could not share the picture", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");

                // The text part of the share is a store link built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, FileNameUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());

                // From API 23 the file goes out as a content URI. This needs a FileProvider
                // declared with the authority "<package>.provider", or getUriForFile throws. Older
                // versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                } else {
                    shareUri = Uri.fromFile(file);
                }
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share, "Share Image using"));
                return;
            default:
                return;
        }
        showAd();
    }

    /**
     * Static accessor for the loading dialog; it is null until onCreate assigns it.
     */
    public static ProgressDialog getLoadingDialog(SecondSplashActivity secondSplashActivity) {
        return secondSplashActivity.loadingDialog;
    }

    /**
     * Static accessor for the second network's interstitial; it is null until onCreate creates it.
     */
    public static InterstitialAd getInterstitialAd(SecondSplashActivity SecondSplashActivity) {
        return SecondSplashActivity.interstitialAd;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_splash);
        adManager = new AdmobInterstitial(this);
        adManager.setAdUnitId(getResources().getString(R.string.adMobUnitId));
        adManager.setAdListener(new ShowAdListener(this));
        requestAd(this);
        dataLoader = new AdFetcher();
        appSettings = SettingsHelper.getInstance(SecondSplashActivity.this);
        loadingDialog = new ProgressDialog(SecondSplashActivity.this, R.style.ProgressDilogeTheme);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // The dismiss runnable is posted to the main thread's handler and runs 5000 ms later,
        // whether or not an ad has loaded.
        new Handler().postDelayed(new SecondSplashDismissRunnable(this), 5000);
        interstitialAd = new InterstitialAd(this, getString(R.string.facebookInterstitial));
        interstitialAd.setAdListener(new SecondSplashInterstitialListener(this));
        interstitialAd.loadAd();
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setTypeface(SettingsHelper.getTypeface(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view_other_app);
        recyclerView.setHasFixedSize(true);
        // One span with orientation 0 (horizontal) and no reverse, so the apps scroll as a single
        // row.
        layoutManager = new GridLayoutManager(this, 1, 0, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Does nothing unless the interstitial has finished loading, so an early tap shows no ad.
     */
    public final void showAd() {
        if (adManager != null && adManager.delegate.isLoaded()) {
            adManager.delegate.show();
        }
    }

    /**
     * When online, this sends a non-cache fetch. It sends a cache fetch when cachedItems is empty,
     * then either shows pendingItems or fetches again. Fetched lists arrive through onDataLoaded.
     * When offline, it rebuilds the links and app list from stored preferences.
     */
    public void loadSplashData() {
        if (SettingsHelper.isNetworkAvailable(SecondSplashActivity.this)) {
            dataLoader.fetchApps(SecondSplashActivity.this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
            if (SettingsHelper.cachedItems.size() <= 0) {
                dataLoader.fetchApps(SecondSplashActivity.this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D584F176E94DE742A68124E4A95FD3A341D9DD2D53AC0D5C36EDC2404BD25A9D163"), true);
            }
            if (SettingsHelper.pendingItems.size() > 0) {
                showItems(SettingsHelper.pendingItems);
                return;
            } else {
                dataLoader.fetchApps(SecondSplashActivity.this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
                return;
            }
        }
        // Offline: fall back to the splash data stored in preferences
        JSONObject object;
        // The stored value is expected to be a JSON object with "ac_link", "privacy_link" and a
        // "data" array. An empty or missing preference leaves everything unchanged.
        String stringPreference = SettingsHelper.getStringPreference(this, "splash_json");
        if (!TextUtils.isEmpty(stringPreference)) {
            JSONArray dataArray;
            try {
                object = new JSONObject(stringPreference);
                // optString returns "" for a missing key, so the emptiness check does the
                // filtering. Existing links are only replaced by non-empty values.
                if (!(object.optString("ac_link") == null || TextUtils.isEmpty(object.optString("ac_link")))) {
                    SettingsHelper.accountLink = object.optString("ac_link");
                }
                if (!(object.optString("privacy_link") == null || TextUtils.isEmpty(object.optString("privacy_link")))) {
                    SettingsHelper.privacyLink = object.optString("privacy_link");
                }
                // getJSONArray throws when "data" is absent. Links set just above stay set, and
                // the exception is only printed.
                dataArray = object.getJSONArray("data");
                if (dataArray.length() != 0) {
                    showItems(dataLoader.parseApps(dataArray));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Shuffles the given list in place. When that list is SettingsHelper.pendingItems, the stored
     * order changes too, and a new adapter replaces the previous one on every call.
     */
    public final void showItems(ArrayList<AdItem> arrayList) {
        Collections.shuffle(arrayList);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new MoreAppsAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(ArrayList<AdItem> adItems, boolean isCache) {
        if (isCache) {
            if (adItems == null) {
                adItems = new ArrayList<>();
            }
            SettingsHelper.cachedItems = adItems;
            return;
        }
        if (adItems == null) {
            adItems = new ArrayList<>();
        }
        SettingsHelper.pendingItems = adItems;
        showItems(SettingsHelper.pendingItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK and 3 is the exit screen's request code from onBackPressed. This
        // activity then reports OK to its own caller and closes.
        if (resultCode == -1 && requestCode == 3) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; only an OK result from the exit screen does.
        startActivityForResult(new Intent(this, ExitActivity.class), 3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver created in the most recent onResume. The two calls are paired, so
        // each pause matches one registration.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume so that pause always unregisters the instance that
        // was actually registered.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void openMarket() {
        // Uses the market: scheme with this package name. If nothing can handle it, the catch
        // shows a toast instead of crashing.
        Uri uri = Uri.parse(FileNameUtils.newBuilder("market://details?id=").append(getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }
}
