/*
 * Runs a double-exposure editor. onCreate loads the photo at SettingsHelper.photoUri into the
 * shared ExposureBitmapHolder fields, builds a brightness mask from it, and stacks a background
 * view, the mask and the photo inside a square canvas. Toolbar clicks open or close one option
 * panel at a time: backgrounds, shadow, effects, colour bars or stickers. The title text is
 * visible while a panel is open, and closing one starts an animation and posts a task to run 500
 * ms later. Picking an image and editing text go through other activities whose results return by
 * request code, and the done button saves a capture of the canvas as a JPEG before opening
 * ShareActivity. Sticker and text overlays live in the static editorFrame, and static accessors
 * let separate callback classes read and write this activity's views and bitmaps.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.AppContent.StickerViewNew.Text.TextActivity;
import media.tool.dualexposure.developer.SplashExit.activities.ShareActivity;

import animation.AdapterWrapper;
import animation.AnimationAdapterBuilder;

import app.callback.DismissProgressTask;
import app.callback.ExposureColorFilterSeekListener;
import app.callback.ExposureColorFilterSeekListenerB;
import app.callback.ExposureColorFilterSeekListenerC;
import app.callback.ExposureColorFilterSeekListenerD;
import app.callback.ExposureAlphaSeekListener;
import app.callback.ExposureHueSeekListener;
import app.callback.ExposureMaskImageTask;
import app.callback.ExposureMaskDeselectClickListener;
import app.callback.ExposureMaskSelectionListener;
import app.callback.ExposureMaskTouchListener;
import app.callback.ExposureOpacitySeekListener;
import app.callback.HideBackgroundPanelTask;
import app.callback.HideColorPanelTask;
import app.callback.HideEffectPanelTask;
import app.callback.HideExposureMaskControlsTask;
import app.callback.HideShadowPanelTask;
import app.callback.HideStickerPanelTask;
import app.callback.InterstitialAdCallback;

import app.settings.SettingsHelper;

import adapter.BackgroundAdapter;
import adapter.EffectAdapter;
import adapter.StickerAdapter;

import model.ExposureBitmapHolder;

import gesture.ImageTouchListener;

import filter.FilterEffect;

import overlay.OverlayView;
import sticker.StickerInfo;

import text.TextInfo;
import textoverlay.TextOverlayView;

import preset.FilterFactory;

import util.FileNameUtils;

/**
 * One onClick handles the toolbar buttons by view id, and the three adapter callbacks receive the
 * list position the user chose.
 */
public class ExposureMaskEditingActivity extends BaseActivity implements View.OnClickListener, StickerAdapter.StickerSelectListener, BackgroundAdapter.BackgroundSelectListener, EffectAdapter.EffectSelectListener {
    /**
     * Shows the chosen background drawable; it starts with the first id in backgroundIds and takes
     * touch gestures through ImageTouchListener.
     */
    public ImageView backgroundPreview;
    public BackgroundAdapter backgroundAdapter;
    public StickerAdapter stickerAdapter;
    public LinearLayout toolbarPanel, shadowPanel, colorPanel, stickerPanel;
    public RecyclerView backgroundRecycler, stickerRecycler, effectRecycler;
    /**
     * Drawable id lists from ExposureBitmapHolder. Adapter positions index straight into them, so
     * a reported position must be below the list size.
     */
    public ArrayList<Integer> backgroundIds, stickerIds, effectIds;
    public EffectAdapter effectAdapter;

    /**
     * Stays null until an effect at positions 1 to 16 is chosen; choosing position 0 later does
     * not clear it.
     */
    public FilterEffect currentFilter = null;

    /**
     * colorSeekBar1 to 4 start at 10 of 100 and each has its own listener class; opacity starts at
     * 70 of 100; the hue and alpha bars keep the range and start value from the layout.
     */
    public SeekBar colorSeekBar1, colorSeekBar2, colorSeekBar3, colorSeekBar4, opacitySeekBar, alphaSeekBar, hueSeekBar;


    /**
     * Square content area sized to the screen width in onCreate; the done button saves its drawing
     * cache.
     */
    public FrameLayout canvasFrame;
    /**
     * Static so that the static hideAllBorders can reach it; it holds the sticker and text
     * overlays. It is assigned at the end of onCreate, so hideAllBorders must not run earlier, and
     * after recreate() it points at the new activity's frame.
     */
    public static FrameLayout editorFrame;

    /**
     * originalView shows the loaded photo and maskView the mask from toBlackAndWhite; both are
     * replaced when another image is picked.
     */
    public ImageView originalView, maskView;
    /**
     * Written only through setSelectedView and read through getSelectedView.
     */
    public View selectedView;
    /**
     * Set to true when effect position 0 is chosen and writable through setOriginalSelected;
     * nothing in this class sets it back to false.
     */
    public boolean originalSelected = false;
    /**
     * Written in this class only through the static setFilteredBitmap and setPhotoBitmap.
     */
    public Bitmap filteredBitmap, photoBitmap;

    /**
     * Sticker cell size, copied from backgroundItemWidth and backgroundItemHeight after the
     * layout-mode switch in onCreate.
     */
    public int stickerItemWidth;
    public int stickerItemHeight, effectItemHeight, effectItemWidth;
    /**
     * Both hold the display density, so 60 dp becomes 60 × density pixels, for example 180 px at
     * density 3.
     */
    public float stickerDensity, displayDensity;
    public TextView titleText;
    /**
     * Background cells start as squares of screen width / 5; the sticker switch in onCreate later
     * reuses these two fields for the sticker cells.
     */
    public int backgroundItemWidth, backgroundItemHeight;

    /**
     * Shown as soon as onCreate starts; DismissProgressTask, posted to run 5000 ms later, receives
     * the activity and can reach the dialog through getLoadingDialog.
     */
    public ProgressDialog loadingDialog;
    /**
     * Created and loaded in onCreate; callback classes reach it through getInterstitialAd.
     */
    public InterstitialAd interstitialAd;

    static {
        // Runs once when the class is first initialized, before any instance exists; if the native
        // library cannot be loaded, an UnsatisfiedLinkError stops the class from initializing and
        // the activity cannot start.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or the lookups return null.
        setContentView(R.layout.exposure);

        // The dialog goes up before any view setup, so it covers the time spent decoding the photo
        // and building its mask.
        loadingDialog = new ProgressDialog(ExposureMaskEditingActivity.this, R.style.MyTheme);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        Handler handler = new Handler();
        // The Handler is bound to the main thread's looper, so DismissProgressTask runs on the UI
        // thread after 5000 ms whether or not the ad has finished loading.
        handler.postDelayed(new DismissProgressTask(this), 5000);
        interstitialAd = new InterstitialAd(ExposureMaskEditingActivity.this, getString(R.string.fb_interstital_full_ad));
        // The listener is set before loadAd so that the load result reaches
        // InterstitialAdCallback.
        interstitialAd.setAdListener(new InterstitialAdCallback(this));
        interstitialAd.loadAd();
        try {
            // If loading the photo or building its mask fails, the editor says so and closes
            // rather than show an earlier photo or mask.
            ExposureBitmapHolder.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SettingsHelper.photoUri);
            // toBlackAndWhite visits every pixel, so on a large photo this step runs on the UI
            // thread for some time before the screen is shown.
            ExposureBitmapHolder.maskBitmap = toBlackAndWhite(ExposureBitmapHolder.bitmap);
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        displayDensity = getResources().getDisplayMetrics().density;

        backgroundRecycler = (RecyclerView) findViewById(R.id.rv_backgrounds);
        backgroundRecycler.setHasFixedSize(true);

        backgroundIds = ExposureBitmapHolder.getBackgroundIcons();

        // Five columns with items of screen width / 5 fill one row exactly, for example 216 px
        // squares on a 1080 px wide screen.
        backgroundRecycler.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));

        backgroundItemWidth = getResources().getDisplayMetrics().widthPixels / 5;
        backgroundItemHeight = getResources().getDisplayMetrics().widthPixels / 5;
        backgroundAdapter = new BackgroundAdapter(this, this, R.layout.backgrounds_item_layout, backgroundIds, backgroundItemWidth, backgroundItemHeight);

        // Each of the three lists wraps its adapter the same way: overshoot interpolator with
        // tension 0.5, 500 ms duration and firstOnly false, and the RecyclerView gets the wrapper
        // rather than the raw adapter.
        AnimationAdapterBuilder animBuilder = new AnimationAdapterBuilder(backgroundAdapter);
        animBuilder.interpolator = new OvershootInterpolator(0.5f);
        animBuilder.duration = 500;
        animBuilder.firstOnly = false;
        AdapterWrapper adapter = new AdapterWrapper(animBuilder);
        backgroundRecycler.setAdapter(adapter);
        shadowPanel = (LinearLayout) findViewById(R.id.sb_panel);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity_seek_bar);
        // Max is set before the progress and the listener comes last, so the starting value of 70
        // is not reported to ExposureOpacitySeekListener.
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(70);
        opacitySeekBar.setOnSeekBarChangeListener(new ExposureOpacitySeekListener(this));

        final float scale = getResources().getDisplayMetrics().density;

        effectIds = ExposureBitmapHolder.getEffectIcons();

        effectRecycler = (RecyclerView) findViewById(R.id.rv_effect);
        effectRecycler.setHasFixedSize(true);

        // Modes 1 and 3 give a six-column vertical grid with cells a sixth of the screen wide,
        // 1080 / 6 = 180 px by 80 dp (240 px at density 3); mode 2 and any other value give one
        // horizontal row of 130 by 80 dp cells, 390 by 240 px at density 3.
        switch (ExposureBitmapHolder.layoutMode){
            case 1:
                effectRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
                effectItemWidth = getResources().getDisplayMetrics().widthPixels / 6;
                effectItemHeight = (int) (80 * displayDensity);
                break;
            case 2:
                effectRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
                effectItemWidth = (int) (130 * displayDensity);
                effectItemHeight = (int) (80 * displayDensity);
                break;
            case 3:
                effectRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
                effectItemWidth = getResources().getDisplayMetrics().widthPixels / 6;
                effectItemHeight = (int) (80 * displayDensity);
                break;
            default:
                effectRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
                effectItemWidth = (int) (130 * displayDensity);
                effectItemHeight = (int) (80 * displayDensity);
                break;
        }

        effectAdapter = new EffectAdapter(this, this, R.layout.backgrounds_item_layout, effectIds, effectItemWidth, effectItemHeight);
        AnimationAdapterBuilder animEffectBuilder = new AnimationAdapterBuilder(effectAdapter);
        animEffectBuilder.interpolator = new OvershootInterpolator(0.5f);
        animEffectBuilder.duration = 500;
        animEffectBuilder.firstOnly = false;
        AdapterWrapper effectAdapterWrapper = new AdapterWrapper(animEffectBuilder);
        effectRecycler.setAdapter(effectAdapterWrapper);

        colorPanel = (LinearLayout) findViewById(R.id.ab_panel);
        // Each colour bar gets its progress before its listener, so the start value of 10 is not
        // reported; the four bars report to four separate listener classes.
        colorSeekBar1 = (SeekBar) findViewById(R.id.cs_seek_bar_1);
        colorSeekBar1.setProgress(10);
        colorSeekBar1.setMax(100);
        colorSeekBar1.setOnSeekBarChangeListener(new ExposureColorFilterSeekListener(this));
        colorSeekBar2 = (SeekBar) findViewById(R.id.cs_seek_bar_2);
        colorSeekBar2 = (SeekBar) findViewById(R.id.cs_seek_bar_2);
        colorSeekBar2.setProgress(10);
        colorSeekBar2.setMax(100);
        colorSeekBar2.setOnSeekBarChangeListener(new ExposureColorFilterSeekListenerB(this));
        colorSeekBar3 = (SeekBar) findViewById(R.id.cs_seek_bar_3);
        colorSeekBar3.setProgress(10);
        colorSeekBar3.setMax(100);
        colorSeekBar3.setOnSeekBarChangeListener(new ExposureColorFilterSeekListenerC(this));
        colorSeekBar4 = (SeekBar) findViewById(R.id.cs_seek_bar_4);
        colorSeekBar4.setProgress(10);
        colorSeekBar4.setMax(100);
        colorSeekBar4.setOnSeekBarChangeListener(new ExposureColorFilterSeekListenerD(this));

        stickerDensity = getResources().getDisplayMetrics().density;

        stickerIds = ExposureBitmapHolder.getStickerIcons();

        stickerPanel = (LinearLayout) findViewById(R.id.sp_panel);
        stickerRecycler = (RecyclerView) findViewById(R.id.rv_stickers);
        stickerRecycler.setHasFixedSize(true);

        // These assignments overwrite backgroundItemWidth and backgroundItemHeight, but
        // backgroundAdapter was already built with the earlier ints, passed by value, so
        // background cells keep their width / 5 size.
        switch (ExposureBitmapHolder.layoutMode){
            case 1:
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
                backgroundItemWidth = getResources().getDisplayMetrics().widthPixels / 8;
                backgroundItemHeight = (int) (60 * stickerDensity);
                break;
            case 2:
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
                backgroundItemWidth = (int) (60 * stickerDensity);
                backgroundItemHeight = (int) (60 * stickerDensity);
                break;
            case 3:
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
                backgroundItemWidth = getResources().getDisplayMetrics().widthPixels / 8;
                backgroundItemHeight = (int) (60 * stickerDensity);
                break;
            default:
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
                backgroundItemWidth = (int) (60 * stickerDensity);
                backgroundItemHeight = (int) (60 * stickerDensity);
                break;
        }

        // The sticker cells take the size set above for the layout mode. In the vertical grids
        // they are one eighth of the screen wide even though the grid has six columns, for
        // example 1080 / 8 = 135 px cells in 180 px columns; 60 dp is 180 px at density 3.
        stickerItemWidth = backgroundItemWidth;
        stickerItemHeight = backgroundItemHeight;
        stickerAdapter = new StickerAdapter(this, this, R.layout.stickers_item_layout, stickerIds, stickerItemWidth, stickerItemHeight);

        AnimationAdapterBuilder animSBuilder = new AnimationAdapterBuilder(stickerAdapter);
        animSBuilder.interpolator = new OvershootInterpolator(0.5f);
        animSBuilder.duration = 500;
        animSBuilder.firstOnly = false;
        AdapterWrapper stickerAdapterWrapper = new AdapterWrapper(animSBuilder);
        stickerRecycler.setAdapter(stickerAdapterWrapper);

        hueSeekBar = (SeekBar) findViewById(R.id.sp_seek_bar);
        // The hue and alpha bars keep their layout range; only their listeners are attached here.
        hueSeekBar.setOnSeekBarChangeListener(new ExposureHueSeekListener(this));


        alphaSeekBar = (SeekBar) findViewById(R.id.sp_seek_bar_alpha);
        alphaSeekBar.setOnSeekBarChangeListener(new ExposureAlphaSeekListener(this));


        canvasFrame = (FrameLayout) findViewById(R.id.main_frame);
        // Width and height both equal the screen width, for example 1080 × 1080 px, centred in the
        // parent.
        canvasFrame.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, Gravity.CENTER));
        // Clicks on the canvas itself go to ExposureMaskDeselectClickListener, which receives this
        // activity.
        canvasFrame.setOnClickListener(new ExposureMaskDeselectClickListener(this));

        backgroundPreview = (ImageView) findViewById(R.id.background_view);
        maskView = (ImageView) findViewById(R.id.mask_view);

        originalView = (ImageView) findViewById(R.id.original_view);

        // backgroundIds must not be empty, or get(0) throws.
        backgroundPreview.setImageResource(backgroundIds.get(0));
        backgroundPreview.setOnTouchListener(new ImageTouchListener());

        maskView.setImageBitmap(ExposureBitmapHolder.maskBitmap);
        originalView.setImageBitmap(ExposureBitmapHolder.bitmap);
        originalView.setAlpha(70);

        toolbarPanel = (LinearLayout) findViewById(R.id.perspective_view);
        titleText = (TextView) findViewById(R.id.titleText);
        // Assigned last: before this line the static editorFrame is null on a first launch, or
        // still holds the previous activity's frame after recreate().
        editorFrame = findViewById(R.id.transformable_frame);
    }

    @Override
    public void onClick(View v) {
        // Most cases first highlight their own icon through resetIconColors and switch off overlay
        // borders before acting.
        switch (v.getId()) {

            case R.id.expo_crop_view:
                // Takes the same path as the system back key, so an open panel is closed before
                // the screen is left.
                onBackPressed();
                break;

            // Toggle: if the list is already open, the toolbar plays the hide animation and
            // HideBackgroundPanelTask is posted for 500 ms later; otherwise the list and its title
            // are shown and the show animation is attached.
            case R.id.expo_background_view:
                resetIconColors(R.id.expo_background_view);
                hideAllBorders();

                if (backgroundRecycler.getVisibility() == View.VISIBLE) {
                    Animation hidetopanel = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
                    toolbarPanel.startAnimation(hidetopanel);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideBackgroundPanelTask(this), 500);
                } else {
                    backgroundRecycler.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("-: Select Background :-");
                    Context context1 = toolbarPanel.getContext();
                    int id1 = R.anim.show_bottom_panel;
                    Animation showpanel = AnimationUtils.loadAnimation(context1, id1);
                    toolbarPanel.setAnimation(showpanel);
                }


                // The other four panels are hidden whichever branch ran, so only the background
                // list can stay open.
                shadowPanel.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // resetIconColors highlights this icon, and the call right after the intent paints it
            // back in the unselected colour, so no icon stays highlighted while the picker is
            // open.
            case R.id.expo_image_view:
                resetIconColors(R.id.expo_image_view);
                hideAllBorders();
                Intent ibv = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((ImageView) findViewById(R.id.expo_image_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
                backgroundRecycler.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                // The title is hidden too, so a back press after the picker returns leaves the
                // screen rather than running the panel-closing path.
                titleText.setVisibility(View.GONE);
                // Request code 111 routes the chosen image to the first case in onActivityResult.
                startActivityForResult(ibv, 111);
                break;

            case R.id.expo_notify_view:
                resetIconColors(R.id.expo_notify_view);
                hideAllBorders();
                // Same toggle as the background list, using HideShadowPanelTask and the shadow
                // title.
                if (shadowPanel.getVisibility() == View.VISIBLE) {
                    Animation hidetopanel = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
                    toolbarPanel.startAnimation(hidetopanel);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideShadowPanelTask(this), 500);
                } else {
                    shadowPanel.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("-: Select Shadow Effect :-");
                    Context context4 = toolbarPanel.getContext();
                    int i4 = R.anim.show_bottom_panel;
                    Animation showpanel4 = AnimationUtils.loadAnimation(context4, i4);
                    toolbarPanel.setAnimation(showpanel4);
                }

                backgroundRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                break;

            case R.id.expo_more_view:
                resetIconColors(R.id.expo_more_view);
                hideAllBorders();

                // Same toggle for the effect list, using HideEffectPanelTask; the other four
                // panels are then hidden.
                if (effectRecycler.getVisibility() == View.VISIBLE) {
                    Animation hidetopanel3 = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
                    toolbarPanel.startAnimation(hidetopanel3);
                    Handler handler3 = new Handler();
                    handler3.postDelayed(new HideEffectPanelTask(this), 500);
                } else {
                    effectRecycler.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("-: Select Effect :-");
                    Context context3 = toolbarPanel.getContext();
                    int i3 = R.anim.show_bottom_panel;
                    Animation showpanel3 = AnimationUtils.loadAnimation(context3, i3);
                    toolbarPanel.setAnimation(showpanel3);
                }

                backgroundRecycler.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                break;

            case R.id.expo_effect_view:
                resetIconColors(R.id.expo_effect_view);
                hideAllBorders();

                // Same toggle for the colour panel that holds the four colour bars, using
                // HideColorPanelTask.
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    Animation hidetopanel4 = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
                    toolbarPanel.startAnimation(hidetopanel4);
                    Handler handler4 = new Handler();
                    handler4.postDelayed(new HideColorPanelTask(this), 500);
                } else {
                    colorPanel.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("-: Adjust Color :-");
                    Context context4 = toolbarPanel.getContext();
                    int i4 = R.anim.show_bottom_panel;
                    Animation showpanel4 = AnimationUtils.loadAnimation(context4, i4);
                    toolbarPanel.setAnimation(showpanel4);
                }

                backgroundRecycler.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            case R.id.expo_text_settings:
                resetIconColors(R.id.expo_text_settings);
                ((ImageView) findViewById(R.id.expo_text_settings)).
                        setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
                hideAllBorders();

                backgroundRecycler.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                titleText.setVisibility(View.GONE);
                Intent intent = new Intent(ExposureMaskEditingActivity.this, TextActivity.class);
                Bundle bundle = new Bundle();
                // Centres a 200 dp square on the frame: on a 1080 px wide frame at density 3, 540
                // − 300 = 240 px, with a 600 px side running to 840 px. Y uses the frame height
                // the same way.
                bundle.putInt("X", editorFrame.getWidth() / 2 - dpToPx(ExposureMaskEditingActivity.this, 100));
                bundle.putInt("Y", editorFrame.getHeight() / 2 - dpToPx(ExposureMaskEditingActivity.this, 100));
                bundle.putInt("wi", dpToPx(ExposureMaskEditingActivity.this, 200));
                bundle.putInt("he", dpToPx(ExposureMaskEditingActivity.this, 200));
                // Starting values for new text: empty text and font name, white at alpha 100,
                // black shadow at 5, no background drawable and no rotation. The keys match the
                // ones read back in the 333 case.
                bundle.putString("text", "");
                bundle.putString("fontName", "");
                bundle.putInt("tColor", Color.WHITE);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.BLACK);
                bundle.putInt("shadowProg", 5);
                bundle.putInt("bgDrawable", 0);
                bundle.putFloat("rotation", 0);
                bundle.putString("view", "mosaic");
                intent.putExtras(bundle);
                // The text editor's result returns to the 333 case of onActivityResult, which adds
                // an overlay only when the result is RESULT_OK.
                startActivityForResult(intent, 333);
                break;

            case R.id.expo_sticker_view:
                resetIconColors(R.id.expo_sticker_view);
                hideAllBorders();
                // Same toggle for the sticker panel, using HideStickerPanelTask and the sticker
                // title.
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    Animation hidetopanel4 = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
                    toolbarPanel.startAnimation(hidetopanel4);
                    Handler handler5 = new Handler();
                    handler5.postDelayed(new HideStickerPanelTask(this), 500);
                } else {
                    stickerPanel.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("-: Add Sticker :-");
                    Context context4 = toolbarPanel.getContext();
                    int i4 = R.anim.show_bottom_panel;
                    Animation showpanel4 = AnimationUtils.loadAnimation(context4, i4);
                    toolbarPanel.setAnimation(showpanel4);
                }
                backgroundRecycler.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                break;

            // The progress values set here trigger their listeners. recreate() then rebuilds the
            // activity, so onCreate runs again: it reloads the image from SettingsHelper.photoUri
            // and sets the bars back to their starting values. Overlays added to the old frame are
            // dropped.
            case R.id.expo_btn_reset:
                // Opacity is set to 55 here, while onCreate starts it at 70.
                opacitySeekBar.setProgress(55);
                colorSeekBar1.setProgress(10);
                colorSeekBar1.setMax(100);
                colorSeekBar3.setProgress(10);
                colorSeekBar3.setMax(100);
                colorSeekBar2.setProgress(10);
                colorSeekBar2.setMax(100);
                colorSeekBar4.setProgress(10);
                colorSeekBar4.setMax(100);
                originalView.setColorFilter(null);
                hideAllBorders();
                recreate();
                break;

            case R.id.expo_btn_done:
                // Overlay borders are switched off before the canvas is captured.
                hideAllBorders();
                canvasFrame.postInvalidate();
                // The drawing cache is turned on and built just before it is read, then destroyed
                // once the bitmap has been made from it.
                canvasFrame.setDrawingCacheEnabled(true);
                canvasFrame.buildDrawingCache();
                Bitmap cachedBitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());
                canvasFrame.destroyDrawingCache();
                // Kept in the shared SettingsHelper.cachedBitmap field and also used as the bitmap
                // written to the file below.
                SettingsHelper.cachedBitmap = cachedBitmap;

                Bitmap bitmap2 = SettingsHelper.cachedBitmap;

                // Output folder named after the app_name string at the root of external storage;
                // mkdirs creates it and any missing parents.
                File file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/").append(getResources().getString(R.string.app_name)).toString());
                file.mkdirs();
                // The stamp is year, month, day, an underscore, then hours, minutes and seconds;
                // FileNameUtils builds the final name from it and the .jpg extension.
                String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = FileNameUtils.generateFileName(currentDateandTime, ".jpg");
                File outFile = new File(file, fileName);
                outFile.renameTo(outFile);
                String cachePath = new StringBuilder(String.valueOf("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/")).append(fileName).toString();
                String filePaths = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/")).append(fileName).toString();
                // try-with-resources closes the stream whether the write succeeds or throws.
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    // A failure while writing or compressing is logged and shown, and the share
                    // screen below opens only once the file is saved.
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    // Asks the media scanner to scan the new file so it shows up in the media
                    // store.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cachePath)));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, ShareActivity.class));
                break;
        }
    }

    /**
     * Walks the direct children of editorFrame and turns off the border of each OverlayView and
     * TextOverlayView; children of other types are left alone. Being static, it needs no instance,
     * only an assigned editorFrame.
     */
    public static void hideAllBorders() {
        int totalSubViews = editorFrame.getChildCount();
        for (int i = 0; i < totalSubViews; i++) {
            View child = editorFrame.getChildAt(i);
            if (child instanceof OverlayView) {
                ((OverlayView) child).setBorderVisibility(false);
            }
            if (child instanceof TextOverlayView) {
                ((TextOverlayView) child).setBorderVisibility(false);
            }
        }
    }

    /**
     * Takes the density from Resources.getSystem(), not from the given context, and truncates: 100
     * dp at density 2.75 is 275 px, and 70 dp at 2.625 gives 183.75, stored as 183.
     */
    public int dpToPx(Context context, int dp) {
        float padding_in_dp = (float) dp;
        return (int) (context.getResources().getSystem().getDisplayMetrics().density * padding_in_dp);
    }

    /**
     * Paints all seven toolbar icons in the unselected colour, then the given one in the accent
     * colour; that last call must come after the others so it wins. selectId must be an ImageView
     * in this layout, or the cast fails.
     */
    public final void resetIconColors(int selectId) {
        ((ImageView) findViewById(R.id.expo_image_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_background_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_notify_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_more_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_effect_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_text_settings)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(R.id.expo_sticker_view)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorPrimaryDarkII));
        ((ImageView) findViewById(selectId)).setColorFilter(ExposureMaskEditingActivity.this.getResources().getColor(R.color.colorAccentII));
    }

    // Bright pixels become white, dark pixels become transparent.
    public final Bitmap toBlackAndWhite(Bitmap src) {
        // First pass: the HSV value, the largest of the three channels over 255, decides the
        // colour. RGB (200, 100, 50) has 200 / 255 ≈ 0.78, so it becomes white; (100, 120, 90) has
        // about 0.47, so it becomes black; exactly 0.5 also becomes black.
        Bitmap outBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.RGB_565);
        float[] hsv = new float[3];
        for (int col = 0; col < src.getWidth(); col++) {
            for (int row = 0; row < src.getHeight(); row++) {
                Color.colorToHSV(src.getPixel(col, row), hsv);
                if (hsv[2] > 0.5f) {
                    outBitmap.setPixel(col, row, Color.WHITE);
                } else {
                    outBitmap.setPixel(col, row, Color.BLACK);
                }
            }
        }
        if (outBitmap == null) {
            return null;
        }
        // Second pass: all pixels are read into one int array, width × height long (800,000
        // entries for a 1000 × 800 photo), and every pixel equal to Color.BLACK becomes
        // Color.TRANSPARENT while white stays opaque.
        int bmpWidth = outBitmap.getWidth();
        int bmpHeight = outBitmap.getHeight();
        int[] allpixels = new int[bmpWidth * bmpHeight];
        outBitmap.getPixels(allpixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        for (int i = 0; i < allpixels.length; i++) {
            allpixels[i] = allpixels[i] == Color.BLACK ? Color.TRANSPARENT : allpixels[i];
        }
        // The result has an alpha channel, which the RGB_565 bitmap from the first pass lacks, so
        // the transparent pixels survive.
        Bitmap ret = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444);
        ret.setPixels(allpixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave all state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The picked URI is stored in SettingsHelper.photoUri, so a later recreate()
                    // reloads this image rather than the first one.
                    SettingsHelper.photoUri = data.getData();
                    try {
                        // Decoding and masking run on the UI thread again, as in onCreate.
                        ExposureBitmapHolder.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SettingsHelper.photoUri);
                        ExposureBitmapHolder.maskBitmap = toBlackAndWhite(ExposureBitmapHolder.bitmap);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // Runs even if loading threw, in which case the views take whatever the holder
                    // fields hold at that point.
                    maskView.setImageBitmap(ExposureBitmapHolder.maskBitmap);
                    originalView.setImageBitmap(ExposureBitmapHolder.bitmap);
                    break;

                case 333:
                    // data must be non-null here. Keys that the result lacks fall back to the
                    // defaults below, which for the text and shadow colours differ from the values
                    // sent.
                    Bundle ex = data.getExtras();
                    TextInfo tempTextInfo = new TextInfo();
                    tempTextInfo.posX = ex.getInt("X", 0);
                    tempTextInfo.posY = ex.getInt("Y", 0);
                    tempTextInfo.width = ex.getInt("wi", dpToPx(this, 200));
                    tempTextInfo.height = ex.getInt("he", dpToPx(this, 200));
                    tempTextInfo.text = ex.getString("text", "");
                    tempTextInfo.fontName = ex.getString("fontName", "");
                    tempTextInfo.textColor = ex.getInt("tColor", Color.parseColor("#4149b6"));
                    tempTextInfo.textAlpha = ex.getInt("tAlpha", 100);
                    tempTextInfo.shadowColor = ex.getInt("shadowColor", Color.parseColor("#7641b6"));
                    tempTextInfo.shadowProgress = ex.getInt("shadowProg", 5);
                    tempTextInfo.bgColor = ex.getInt("bgColor", 0);
                    tempTextInfo.bgDrawable = ex.getString("bgDrawable", "0");
                    tempTextInfo.bgAlpha = ex.getInt("bgAlpha", 255);
                    tempTextInfo.rotation=ex.getFloat("rotation",0.0f);
                    // Borders are cleared before the new overlay is added, so only the new text
                    // shows its border.
                    hideAllBorders();
                    TextOverlayView mTextOverlayView = new TextOverlayView(this);
                    // The overlay is attached to the frame first, then given its text settings.
                    editorFrame.addView(mTextOverlayView);
                    mTextOverlayView.setTextInfo(tempTextInfo);

                    // Touches on the text overlay go to ExposureMaskSelectionListener, which
                    // receives this activity.
                    mTextOverlayView.setTouchListener(new ExposureMaskSelectionListener(this));
                    mTextOverlayView.setBorderVisibility(true);

                    // The alpha bar's listener is attached, so this value is reported to
                    // ExposureAlphaSeekListener, clamped to the bar's max.
                    alphaSeekBar.setProgress(200);
                    break;
            }
        }
    }

    /**
     * Position 0 only sets originalSelected and leaves currentFilter as it was. Positions 1 to 16
     * replace currentFilter and leave originalSelected as it was. Any other position changes
     * neither. In every case the dialog is handed to ExposureMaskImageTask, which is posted to run
     * 2000 ms later.
     */
    @Override
    public void onEffectSelected(int position) {
        // A new dialog is made for each call and shown at once; it is not kept in a field, only
        // passed to ExposureMaskImageTask.
        final ProgressDialog pd = new ProgressDialog(ExposureMaskEditingActivity.this);
        pd.setTitle("");
        pd.setMessage("Loading...");
        pd.show();

        switch (position) {

            case 0:
                originalSelected = true;
                break;
            case 1:
                // Every filter is built from the application context rather than the activity.
                currentFilter = FilterFactory.createFilter1(this.getApplicationContext());
                break;
            case 2:
                currentFilter = FilterFactory.createFilter2(this.getApplicationContext());
                break;
            case 3:
                currentFilter = FilterFactory.createFilter3(this.getApplicationContext());
                break;
            case 4:
                currentFilter = FilterFactory.createFilter4(this.getApplicationContext());
                break;
            case 5:
                currentFilter = FilterFactory.createFilter5(this.getApplicationContext());
                break;
            case 6:
                currentFilter = FilterFactory.createFilter6(this.getApplicationContext());
                break;
            case 7:
                currentFilter = FilterFactory.createFilter7(this.getApplicationContext());
                break;
            case 8:
                currentFilter = FilterFactory.createFilter8(this.getApplicationContext());
                break;
            case 9:
                currentFilter = FilterFactory.createFilter9(this.getApplicationContext());
                break;
            case 10:
                currentFilter = FilterFactory.createFilter10(this.getApplicationContext());
                break;
            case 11:
                currentFilter = FilterFactory.createFilter11(this.getApplicationContext());
                break;
            case 12:
                currentFilter = FilterFactory.createFilter12(this.getApplicationContext());
                break;
            case 13:
                currentFilter = FilterFactory.createFilter13(this.getApplicationContext());
                break;
            case 14:
                currentFilter = FilterFactory.createFilter14(this.getApplicationContext());
                break;
            case 15:
                currentFilter = FilterFactory.createFilter15(this.getApplicationContext());
                break;
            case 16:
                currentFilter = FilterFactory.createFilter16(this.getApplicationContext());
                break;

        }
        Handler handler = new Handler();
        handler.postDelayed(new ExposureMaskImageTask(this, pd), 2000);
    }

    @Override
    public void onStickerSelected(int position) {
        // Borders are cleared first so that only the new sticker shows one.
        hideAllBorders();
        StickerInfo tempStickerInfo = new StickerInfo();
        // Centres a 140 dp square: on a 1080 px wide frame at density 3, 540 − 210 = 330 px, with
        // a 420 px side.
        tempStickerInfo.posX = editorFrame.getWidth() / 2 - dpToPx(this, 70);
        tempStickerInfo.posY = editorFrame.getHeight() / 2 - dpToPx(this, 70);
        tempStickerInfo.width = dpToPx(this, 140);
        tempStickerInfo.height = dpToPx(this, 140);
        tempStickerInfo.rotation = 0.0f;
        // position must be within stickerIds, or get throws.
        tempStickerInfo.stickerId = stickerIds.get(position).intValue();
        tempStickerInfo.type = "STICKER";
        OverlayView mOverlayView = new OverlayView(this);
        mOverlayView.setComponentInfo(tempStickerInfo);
        editorFrame.addView(mOverlayView);

        // Touches on the sticker go to ExposureMaskTouchListener, which receives this activity.
        mOverlayView.setTouchListener(new ExposureMaskTouchListener(this));
        mOverlayView.setBorderVisibility(true);
    }

    @Override
    public void onBackgroundSelected(int position) {
        // Only the preview drawable changes; position must be within backgroundIds.
        backgroundPreview.setImageResource(backgroundIds.get(position));
    }

    @Override
    public void onBackPressed() {
        // A visible title means a panel is open. Back then plays the hide animation and posts
        // HideExposureMaskControlsTask for 500 ms later instead of leaving the screen.
        if (! (titleText.getVisibility() == View.VISIBLE)) {
            super.onBackPressed();
            return;
        }
        Animation hidetopanel = AnimationUtils.loadAnimation(this, R.anim.hide_bottom_panel);
        toolbarPanel.startAnimation(hidetopanel);
        Handler handler = new Handler();
        handler.postDelayed(new HideExposureMaskControlsTask(this), 500);
    }

    /**
     * Static setters store the value and return it, so a caller can assign and use it in one
     * expression; the static getters below return the field as it stands.
     */
    public static View setSelectedView(ExposureMaskEditingActivity activity, View view) {
        activity.selectedView = view;
        return view;
    }

    public static SeekBar getColorSeekBar1(ExposureMaskEditingActivity activity) {
        return activity.colorSeekBar1;
    }

    /**
     * Lets a callback class clear or set the flag that effect position 0 sets.
     */
    public static boolean setOriginalSelected(ExposureMaskEditingActivity activity, boolean selected) {
        activity.originalSelected = selected;
        return selected;
    }

    /**
     * The only writer of photoBitmap in this class; getPhotoBitmap reads it back.
     */
    public static Bitmap setPhotoBitmap(ExposureMaskEditingActivity activity, Bitmap bitmap) {
        activity.photoBitmap = bitmap;
        return bitmap;
    }

    public static SeekBar getColorSeekBar3(ExposureMaskEditingActivity activity) {
        return activity.colorSeekBar3;
    }

    public static View getSelectedView(ExposureMaskEditingActivity activity) {
        return activity.selectedView;
    }

    public static SeekBar getAlphaSeekBar(ExposureMaskEditingActivity activity) {
        return activity.alphaSeekBar;
    }

    public static SeekBar getHueSeekBar(ExposureMaskEditingActivity activity) {
        return activity.hueSeekBar;
    }

    public static boolean isOriginalSelected(ExposureMaskEditingActivity activity) {
        return activity.originalSelected;
    }

    public static Bitmap getFilteredBitmap(ExposureMaskEditingActivity activity) {
        return activity.filteredBitmap;
    }

    /**
     * The only writer of filteredBitmap in this class; getFilteredBitmap reads it back.
     */
    public static Bitmap setFilteredBitmap(ExposureMaskEditingActivity activity, Bitmap bitmap) {
        activity.filteredBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getPhotoBitmap(ExposureMaskEditingActivity activity) {
        return activity.photoBitmap;
    }

    /**
     * Returns the dialog shown in onCreate, so the task posted there can reach it.
     */
    public static ProgressDialog getLoadingDialog(ExposureMaskEditingActivity activity) {
        return activity.loadingDialog;
    }

    public static InterstitialAd getInterstitialAd(ExposureMaskEditingActivity activity) {
        return activity.interstitialAd;
    }

    public static SeekBar getColorSeekBar4(ExposureMaskEditingActivity activity) {
        return activity.colorSeekBar4;
    }

    public static SeekBar getColorSeekBar2(ExposureMaskEditingActivity activity) {
        return activity.colorSeekBar2;
    }

    public static SeekBar getOpacitySeekBar(ExposureMaskEditingActivity activity) {
        return activity.opacitySeekBar;
    }

    /**
     * The panel getters give the posted hide tasks, which receive the activity, access to the
     * panels and to the title.
     */
    public static RecyclerView getBackgroundRecycler(ExposureMaskEditingActivity activity) {
        return activity.backgroundRecycler;
    }

    public static LinearLayout getShadowPanel(ExposureMaskEditingActivity activity) {
        return activity.shadowPanel;
    }

    public static RecyclerView getEffectRecycler(ExposureMaskEditingActivity activity) {
        return activity.effectRecycler;
    }

    public static LinearLayout getColorPanel(ExposureMaskEditingActivity activity) {
        return activity.colorPanel;
    }

    public static TextView getTitleText(ExposureMaskEditingActivity activity) {
        return activity.titleText;
    }

    public static LinearLayout getStickerPanel(ExposureMaskEditingActivity activity) {
        return activity.stickerPanel;
    }
}
