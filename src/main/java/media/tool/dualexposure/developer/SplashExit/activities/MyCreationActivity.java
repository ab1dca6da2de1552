/*
 * Shows the user's saved images as a two-column grid, with a native ad placed above it. onCreate
 * loads the ad into a container first, then scans an app-named folder on external storage into the
 * static imagePaths list and gives that list to the grid adapter. When no file qualifies, it shows
 * an empty-state panel instead. loadNativeAd sets up a loader delegate with a listener, options
 * and an ad listener, then builds the loader and sends one request. populateAdOf binds a finished
 * ad into its view through populateNativeAd, with this activity's video callback.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import ui.listener.MyCreationAdCallback;
import ui.listener.MyCreationBannerCallback;
import ui.listener.MyCreationCloseListener;
import ui.listener.MyCreationHomeListener;
import ui.listener.MyCreationNativeAdLoader;

import gallery.ImageGalleryAdapter;

import logging.AdLog;

import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoader;
import ads.AdRequest;
import ads.VideoController;
import ads.VideoOptions;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import base.BaseActivity;

import formats.NativeAdOptions;
import formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import media.tool.dualexposure.developer.R;

import util.FileNameUtils;

import internal.AdListenerWrapper;
import internal.AdLoaderDelegate;
import internal.AdOptionsWrapper;
import internal.AdSettings;
import internal.AdsFactory;
import internal.NativeAdImpl;
import internal.NativeAdListenerWrapper;
import internal.NativeImage;

public class MyCreationActivity extends BaseActivity {

    /**
     * Static, so every instance of this activity shares the list. onCreate clears and refills it,
     * then passes the same instance to the adapter, so the adapter shows whatever the list holds
     * after the scan.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout emptyView;
    public TextView btnCreateNow;
    public ImageGalleryAdapter mediaAdapter;
    public RecyclerView myPicView;
    public ImageView imgBack;

    /**
     * Registers each asset view with the ad view, fills it from the ad, and binds the ad last. The
     * ad must be a NativeAdImpl, because the images and icon are read through that cast.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView, VideoController.VideoLifecycleCallbacks videoCallbacks) {
        VideoController mVideoController = nativeAd.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(videoCallbacks);
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        ImageView mainImageView = nativeAdView.findViewById(R.id.ad_image);
        // Video ads render in the MediaView and hide the plain image; otherwise the first entry of
        // the ad's images list, if any, goes into the ImageView.
        if (mVideoController.hasVideoContent()) {
            nativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            nativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (!((NativeAdImpl) nativeAd).images.isEmpty()) {
                mainImageView.setImageDrawable(((NativeImage) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
            }
        }
        // Views are registered first because the getters below read them back from the ad view; an
        // unregistered asset would come back null.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAdImpl impl = (NativeAdImpl) nativeAd;
        // A missing icon uses GONE and collapses its space. Missing price, store, rating or
        // advertiser use INVISIBLE, which keeps the layout from shifting.
        if (impl.icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(impl.icon.drawable);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating((float) nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binding comes last, after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_creation);
        // Replaces the VM policy with one built without any detection enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The ad request is already in flight while the folder below is scanned.
        loadNativeAd((LinearLayout) findViewById(R.id.ad_view_mediator));

        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new MyCreationCloseListener(this));
        TextView title = (TextView) findViewById(R.id.txt_header);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        btnCreateNow = (TextView) findViewById(R.id.btn_create_now);
        btnCreateNow.setOnClickListener(new MyCreationHomeListener(this));

        // Walks the file array from the last index down to 0. The starting order does not matter,
        // because the list is sorted afterwards.
        int idx;
        imagePaths.clear();
        // The folder is the storage root plus "/", the app name and "/". listFiles returns null
        // when the folder is missing or can't be listed, which takes the else branch.
        File[] listFile = new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/").listFiles();
        if (listFile != null) {
            idx = listFile.length;
            while (true) {
                idx--;
                if (idx < 0) {
                    break;
                }
                final String mStr = listFile[idx].toString();
                File checkFile = new File(mStr);
                // Logs the file size as both tag and message.
                Log.d(FileNameUtils.newBuilder("").append(checkFile.length()).toString(), FileNameUtils.newBuilder("").append(checkFile.length()).toString());
                // Files of 1 KB or less are skipped as invalid images
                if (checkFile.length() <= 1024){
                    Log.e("Invalid Image", "Delete Image");
                }else{
                    // Matches by substring and case-sensitively. "a.jpg.bak" passes, while "A.JPG"
                    // does not.
                    if (checkFile.toString().contains(".jpg") || checkFile.toString().contains(".png") || checkFile.toString().contains(".jpeg")) {
                        imagePaths.add(mStr);
                    }
                }

                System.out.println(mStr);
            }
            // Sorting and then reversing gives descending string order of full paths. For example,
            // ".../img_2.jpg" comes before ".../img_10.jpg", because '2' is greater than '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
        // Also covers a missing folder, since imagePaths was cleared above. The empty grid is
        // still attached below.
        if (imagePaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        myPicView = (RecyclerView) findViewById(R.id.recycle_view_image);
        myPicView.setHasFixedSize(true);
        // Arguments are 2 spans, orientation 1 (vertical) and no reverse layout.
        myPicView.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        mediaAdapter = new ImageGalleryAdapter(this, imagePaths);
        myPicView.setAdapter(mediaAdapter);
    }


    /**
     * Each delegate setter can throw RemoteException. Each one is caught and logged separately, so
     * one failed step does not stop the later ones.
     */
    public void loadNativeAd(LinearLayout mAdView) {
        String adUnitId = getString(R.string.admobNativeId);
        AdLog.checkNotNull(this, "context cannot be null");
        AdLoaderDelegate loaderDelegate = AdsFactory.instance.loaderFactory.createAdLoaderDelegate(this, adUnitId, new AdSettings());
        // The loader object gets this activity and the container where the finished ad is placed.
        MyCreationNativeAdLoader nativeAdLoader = new MyCreationNativeAdLoader(this, mAdView);
        try {
            loaderDelegate.setUnifiedNativeAdListener(new NativeAdListenerWrapper(nativeAdLoader));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }

        // Video and ad options are built with default values only.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
        builder2.videoOptions = videoOptions;
        NativeAdOptions adOptions = builder2.build();
        try {
            loaderDelegate.setNativeAdOptions(new AdOptionsWrapper(adOptions));
        } catch (RemoteException e) {
            AdLog.warn("Failed to specify native ad options", e);
        }
        MyCreationBannerCallback mAdListener = new MyCreationBannerCallback(MyCreationActivity.this);
        AdLoader adLoader;
        try {
            loaderDelegate.setAdListener(new AdListenerWrapper(mAdListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }
        try {
            // The delegate is configured above and only built here, so every listener and option
            // must be set before this call.
            adLoader = new AdLoader(this, loaderDelegate.build());
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            adLoader = null;
        }

        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Adapts the three-argument binding to this screen by supplying a MyCreationAdCallback tied to
     * the given activity as the video lifecycle callbacks.
     */
    public static void populateAdOf(MyCreationActivity homeActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        populateNativeAd(nativeAd, nativeAdView, new MyCreationAdCallback(homeActivity));
    }
}
