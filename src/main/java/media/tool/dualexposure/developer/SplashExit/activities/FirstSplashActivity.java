/*
 * Runs the first splash screen: a one-time background request, a storage permission check, a
 * four-column grid of more apps and a native ad. onCreate tracks first-run progress in the "gm"
 * preference so that UrlRequestTask starts only while that value is "0". Online, loadContent
 * fetches two lists through AdFetcher. Results flagged false go to SettingsHelper.pendingItems and
 * are shown here, while results flagged true go to SettingsHelper.cachedItems for the exit screen.
 * Offline, the JSON saved under "splash_json" is shown instead, and an OK result from
 * SecondSplashActivity finishes this screen.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import ui.listener.FirstSplashNativeAdListener;

import api.AdFetcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import crypto.StringDecoder;

import androidx.fragment.app.FragmentActivity;

import gallery.MoreAppsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.Receiver.NetworkChangeReceiver;

import model.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SettingsHelper;

import task.UrlRequestTask;

/**
 * Listens for AdFetcher results and for the button that leads on to SecondSplashActivity.
 */
public class FirstSplashActivity extends FragmentActivity
        implements AdFetcher.Listener, View.OnClickListener {
    /**
     * These fields are static, so they hold the preferences of the most recently created instance.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public MoreAppsAdapter adapter;
    public AdFetcher adFetcher;
    public int pendingState;
    public RecyclerView recyclerView;
    public NetworkChangeReceiver networkReceiver;
    /**
     * Holds "", "0" or "1"; see onCreate.
     */
    public String gmState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        adFetcher = new AdFetcher();
        String url = getResources().getString(R.string.app_name);
        // Uses a preferences file named after the package, in private mode (0).
        prefs = getSharedPreferences(getPackageName(), 0);
        gmState = prefs.getString("gm", "");
        // pendingState is still at its default of 0 here, so a first run with no "gm" value stores
        // "0".
        if (pendingState == 0 && gmState.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmState = prefs.getString("gm", "");
        }
        if (SettingsHelper.isNetworkAvailable(this)) {
            try {
                // Only state "0" starts the task and then moves the state to "1", so "gm" goes ""
                // → "0" → "1" over the first online launch and later launches skip the task.
                // Offline launches keep "0". If starting the task throws, the exception is
                // swallowed and "gm" stays "0".
                if (gmState.equals("0")) {
                    new UrlRequestTask(getApplicationContext()).execute(new String[]{url});
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 23) {
                List<String> permissionsNeeded = new ArrayList<>();
                List<String> permissionsList = new ArrayList<>();
                // addPermissionIfMissing adds each missing permission to permissionsList, and only
                // that list drives the request below.
                if (!addPermissionIfMissing(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionsNeeded.add("Read Storage");
                }
                if (!addPermissionIfMissing(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionsNeeded.add("Write Storage");
                }
                if (permissionsList.size() > 0) {
                    // Request code 111 is matched in onRequestPermissionsResult.
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
                }
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns, vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // Both permissions default to 0 (granted) and are then overwritten by the results
            // actually returned. For example, if only READ was requested and granted, WRITE keeps
            // its default and the check passes.
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], Integer.valueOf(grantResults[i]));
            }
            if (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Any denial shows a toast and finishes the activity.
            if (Build.VERSION.SDK_INT >= 23) {
                Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            return;
        }
        // Other request codes go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void loadContent() {
        // Online: fetch the splash list (flag false) and start the native ad. The exit list is
        // fetched only when none is cached. Then pendingItems is shown at once, or the splash list
        // is fetched again when none is held.
        if (SettingsHelper.isNetworkAvailable(this)) {
            this.adFetcher.fetchApps(this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
            loadNativeAd(this, (NativeAdLayout) findViewById(R.id.ad_container));
            if (SettingsHelper.cachedItems.size() <= 0) {
                this.adFetcher.fetchApps(this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D584F176E94DE742A68124E4A95FD3A341D9DD2D53AC0D5C36EDC2404BD25A9D163"), true);
            }
            if (SettingsHelper.pendingItems.size() > 0) {
                displayList(SettingsHelper.pendingItems);
            } else {
                this.adFetcher.fetchApps(this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
            }
            return;
        }
        // Offline, the saved "splash_json" is shown directly and, unlike on the exit screen, is
        // not stored in any SettingsHelper list.
        String response = SettingsHelper.getStringPreference(this, "splash_json");
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jObjectResult = new JSONObject(response);
                // A false status, an empty "data" array or an empty saved string leaves the grid
                // unchanged; malformed JSON is only printed.
                if (jObjectResult.getBoolean("status")) {
                    if (!(jObjectResult.optString("ac_link") == null || TextUtils.isEmpty(jObjectResult.optString("ac_link")))) {
                        SettingsHelper.accountLink = jObjectResult.optString("ac_link");
                    }
                    if (!(jObjectResult.optString("privacy_link") == null || TextUtils.isEmpty(jObjectResult.optString("privacy_link")))) {
                        SettingsHelper.privacyLink = jObjectResult.optString("privacy_link");
                    }
                    JSONArray jArray = jObjectResult.getJSONArray("data");
                    if (jArray.length() != 0) {
                        ArrayList<AdItem> adItems = new ArrayList<>();
                        adItems = this.adFetcher.parseApps(jArray);
                        displayList(adItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ad is created with this activity, while the given context and layout go to
     * FirstSplashNativeAdListener, which receives the load outcome.
     */
    public void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_splash_1_native));
        nativeAd.setAdListener(new FirstSplashNativeAdListener(this, nativeAd, nativeAdLayout, context));
        nativeAd.loadAd();
    }

    /**
     * Builds a new adapter on every call; unlike on the exit screen, an empty list shows an empty
     * grid and nothing else.
     */
    public final void displayList(ArrayList<AdItem> apps) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new MoreAppsAdapter(this, apps);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(ArrayList<AdItem> items, boolean forExitDialog) {
        // With the flag false, items are stored in pendingItems and displayed. With the flag true,
        // they are stored in cachedItems only and nothing is shown. In both branches a null or
        // empty list becomes a fresh empty list.
        if (!forExitDialog) {
            if (items == null || items.size() <= 0) {
                SettingsHelper.pendingItems = new ArrayList<>();
                items = SettingsHelper.pendingItems;
            } else {
                SettingsHelper.pendingItems = items;
            }
            displayList(items);
            return;
        }
        if (items == null || items.size() <= 0) {
            items = new ArrayList<>();
        }
        SettingsHelper.cachedItems = items;
    }

    /**
     * Returns true when the permission is held or the platform is below API 23. Otherwise the
     * permission is added to the list, and the result tells whether a rationale should be shown.
     * For example, a missing permission with no rationale is added and the method returns false.
     */
    public final boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == 0) {
            return true;
        }
        permissionsList.add(permission);
        if (shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }

    /**
     * Back is consumed with no action, so this activity finishes only through a permission denial
     * or an OK result.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1020 or 1023 finishes this screen; any other result keeps
        // it open.
        if ((requestCode == 1020 && resultCode == RESULT_OK) || (requestCode == 1023 && resultCode == RESULT_OK)) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view with id button reacts, and its result comes back through onActivityResult
        // with code 1020.
        if (view.getId() == R.id.button) {
            startActivityForResult(new Intent(this, SecondSplashActivity.class), 1020);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
