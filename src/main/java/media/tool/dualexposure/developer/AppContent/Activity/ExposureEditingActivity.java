/*
 * Runs a double-exposure photo editor. It shows the chosen photo and a background image under two
 * mask layers inside a square capture frame. A bottom menu opens one tool panel at a time:
 * backgrounds, mask pairs, overlay alpha, colour bars, preset effects and stickers. Text and
 * gallery tabs open other screens and handle their results here. Stickers and text are added as
 * overlay views on the static canvasLayout, and the Done tab saves the frame as a JPEG before
 * opening the share screen. The photo URI and bitmap travel in through SettingsHelper and
 * ExposureBitmapHolder, and static accessors let the callback classes read and change this
 * activity's fields.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import base.BaseActivity;

import app.callback.ActionClickListener;
import app.callback.ColorFilterSeekListenerFour;
import app.callback.ColorFilterSeekListenerOne;
import app.callback.ColorFilterSeekListenerThree;
import app.callback.ColorFilterSeekListenerTwo;
import app.callback.DismissDialogRunnable;
import app.callback.ExposureAdListener;
import app.callback.ExposureBlendTask;
import app.callback.ExposureEditingSelectionListener;
import app.callback.ExposureEditingTouchListener;
import app.callback.HideEditingColorTask;
import app.callback.HideEditingFilterTask;
import app.callback.HideEditingMenuTask;
import app.callback.HideEditingOverlayTask;
import app.callback.HideEditingPanelTask;
import app.callback.HideEditingToolTask;
import app.callback.HideEditingViewsRunnable;
import app.callback.HueSeekListener;
import app.callback.OverlayAlphaProgressListener;
import app.callback.OverlayAlphaSeekListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.AppContent.MaskableFrameLayout;
import media.tool.dualexposure.developer.AppContent.StickerViewNew.Text.TextActivity;
import media.tool.dualexposure.developer.SplashExit.activities.ShareActivity;

import adapter.BackgroundAdapter;
import adapter.EffectAdapter;
import adapter.MaskAdapter;
import adapter.StickerAdapter;

import model.ExposureBitmapHolder;
import model.MaskItem;

import overlay.OverlayView;
import sticker.StickerInfo;

import text.TextInfo;
import textoverlay.TextOverlayView;

import gesture.ImageTouchListener;

import animation.AdapterWrapper;
import animation.AnimationAdapterBuilder;
import animation.AnimationConfig;

import filter.FilterEffect;

import preset.FilterFactory;

import util.FileNameUtils;

import app.settings.SettingsHelper;

/**
 * The activity handles every menu click itself and is the selection callback for the background,
 * mask, effect and sticker lists.
 */
public class ExposureEditingActivity extends BaseActivity implements View.OnClickListener, MaskAdapter.MaskSelectListener, StickerAdapter.StickerSelectListener, BackgroundAdapter.BackgroundSelectListener, EffectAdapter.EffectSelectListener {
    /**
     * Request code for the gallery pick started by the Gallery tab; onActivityResult matches it to
     * decode the new photo.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 111;
    /**
     * Request code for TextActivity, started by the Text tab; its result becomes a TextOverlayView
     * on the canvas.
     */
    public static final int REQUEST_CODE_NEW_TEXT = 333;

    /**
     * The hue, brightness, saturation and contrast bars start at 10 out of 100, both in onCreate
     * and on reset, and each has its own listener class and a static getter below.
     */
    public SeekBar hueBar;
    public SeekBar brightnessBar;
    public SeekBar saturationBar;
    public SeekBar contrastBar;
    /**
     * Sticker hue bar; it is bound to the view with id brightOverlay and driven by
     * HueSeekListener.
     */
    public SeekBar stickerHueBar;
    /**
     * Sticker alpha bar; onActivityResult sets it to 200 each time a text overlay is added.
     */
    public SeekBar stickerAlphaBar;
    /**
     * Overlay alpha bar with a range of 0 to 255; the background image gets alpha 255 minus its
     * progress, so the starting value 55 gives 200.
     */
    public SeekBar overlayAlphaBar;

    /**
     * Within this file these two bitmaps are only read and written through the static accessors at
     * the end.
     */
    public Bitmap effectBitmap, editableCopy;
    /**
     * Screen density in pixels per dp, used to size effect and sticker cells in onCreate.
     */
    public float density;

    /**
     * Only stored and read through setSelectedView and getSelectedView.
     */
    public View selectedView;

    /**
     * The four lists share the bottom menu panel, and the menu tabs keep at most one of them open
     * at a time.
     */
    public RecyclerView backgroundList;
    public RecyclerView maskList;
    public RecyclerView effectList;
    public RecyclerView stickerList;

    /**
     * Resource ids for the background thumbnails; each position also sets the overlay image in
     * onBackgroundSelected.
     */
    public ArrayList<Integer> backgroundIcons;
    /**
     * Mask pairs indexed by list position; each item gives a top and a bottom mask to the two mask
     * layers.
     */
    public ArrayList<MaskItem> maskItems;
    public ArrayList<Integer> effectIcons;
    public ArrayList<Integer> stickerIcons;

    public ImageView previewImage;
    public ImageView overlayImage;
    public FrameLayout captureFrame;
    /**
     * Static so the static hideAllBorders can reach it. It holds the sticker and text overlay
     * views and is assigned on the last line of onCreate.
     */
    public static FrameLayout canvasLayout;

    public BackgroundAdapter backgroundAdapter;
    public MaskAdapter maskAdapter;
    public EffectAdapter effectAdapter;
    public StickerAdapter stickerAdapter;

    /**
     * itemWidth and itemHeight are reused for background, mask and sticker cells and overwritten
     * between adapters. Each value is passed to its adapter before it changes.
     */
    public int itemWidth, itemHeight, stickerItemWidth, stickerItemHeight, effectItemWidth, effectItemHeight;
    public FilterEffect activeFilter;
    /**
     * Set to true when effect index 0 is picked; read and written elsewhere through the static
     * accessors.
     */
    public boolean originalSelected = false;

    public LinearLayout menuPanel, colorPanel, shadowPanel, stickerPanel;
    /**
     * Each layer receives one half of the selected MaskItem: topMaskLayer gets topMask and
     * bottomMaskLayer gets bottomMask.
     */
    public MaskableFrameLayout topMaskLayer, bottomMaskLayer;
    /**
     * Shown at the start of onCreate while the interstitial loads; DismissDialogRunnable is posted
     * to run 5 seconds later.
     */
    public ProgressDialog loadingDialog;
    public InterstitialAd interstitialAd;

    /**
     * Every panel-opening branch makes this hint visible and the Text and Gallery tabs hide it.
     * onBackPressed reads its visibility to tell whether a panel is open.
     */
    public TextView hintText;

    static {
        // Loaded when the class is initialised, before any instance exists; System.loadLibrary
        // throws UnsatisfiedLinkError if the native library can't be found.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Adds the tapped sticker as a new OverlayView at the canvas centre. Earlier stickers and
     * texts stay on the canvas but lose their borders.
     */
    @Override
    public void onStickerSelected(int index) {
        hideAllBorders();
        StickerInfo info = new StickerInfo();
        // The 140 dp sticker box is centred by offsetting half its size, 70 dp. At density 3 on a
        // 1080-pixel-wide canvas: 540 - 210 = 330.
        info.posX = canvasLayout.getWidth() / 2 - dpToPx(this, 70);
        info.posY = canvasLayout.getHeight() / 2 - dpToPx(this, 70);
        info.width = dpToPx(this, 140);
        info.height = dpToPx(this, 140);
        info.rotation = 0.0f;
        // The sticker's drawable comes from stickerIcons at the tapped index, so the adapter
        // positions must match that list.
        info.stickerId = stickerIcons.get(index);
        info.type = "STICKER";

        // Info is set before the view joins the canvas. Its touch listener is attached afterwards,
        // so only the newest overlay shows its border.
        OverlayView overlayView = new OverlayView(this);
        overlayView.setComponentInfo(info);
        canvasLayout.addView(overlayView);
        overlayView.setTouchListener(new ExposureEditingTouchListener(this));
        overlayView.setBorderVisibility(true);
    }

    /**
     * Swaps both mask layers to the pair at the tapped position, in the same order the pairs were
     * added in onCreate.
     */
    @Override
    public void onMaskSelected(int position) {
        topMaskLayer.setMask(maskItems.get(position).topMask);
        bottomMaskLayer.setMask(maskItems.get(position).bottomMask);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or text edit returns here, before data is read.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO:
                // The new URI replaces the one onCreate decoded. If decoding throws, the holder
                // keeps its earlier bitmap and the preview shows that one.
                SettingsHelper.photoUri = data.getData();
                try {
                    ExposureBitmapHolder.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SettingsHelper.photoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                previewImage.setImageBitmap(ExposureBitmapHolder.bitmap);
                break;

            case REQUEST_CODE_NEW_TEXT:
                // Each key is read with a fallback, so missing extras still give a usable text
                // box: 200 dp square at (0, 0) with default colours.
                Bundle bundle = data.getExtras();
                TextInfo textInfo = new TextInfo();
                textInfo.posX = bundle.getInt("X", 0);
                textInfo.posY = bundle.getInt("Y", 0);
                textInfo.width = bundle.getInt("wi", dpToPx(this, 200));
                textInfo.height = bundle.getInt("he", dpToPx(this, 200));
                textInfo.text = bundle.getString("text", "");
                textInfo.fontName = bundle.getString("fontName", "");
                // These fallback colours are used only when TextActivity returns no value; the
                // Text tab itself sends white text with a black shadow.
                textInfo.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                textInfo.textAlpha = bundle.getInt("tAlpha", 100);
                textInfo.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                textInfo.shadowProgress = bundle.getInt("shadowProg", 5);
                textInfo.bgColor = bundle.getInt("bgColor", 0);
                textInfo.bgDrawable = bundle.getString("bgDrawable", "0");
                textInfo.bgAlpha = bundle.getInt("bgAlpha", 255);
                textInfo.rotation = bundle.getFloat("rotation", 0);

                // Borders are cleared first so that only the new text view ends up with a visible
                // border.
                hideAllBorders();
                // The view is added to the canvas before its TextInfo is applied, and it gets the
                // selection listener rather than the sticker touch listener.
                TextOverlayView overlayView = new TextOverlayView(this);
                canvasLayout.addView(overlayView);
                overlayView.setTextInfo(textInfo);
                overlayView.setTouchListener(new ExposureEditingSelectionListener(this));
                overlayView.setBorderVisibility(true);
                // Setting the progress notifies OverlayAlphaProgressListener when the value
                // changes, so the sticker alpha control starts at 200 after new text.
                stickerAlphaBar.setProgress(200);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.done:
                // Borders are hidden before the capture so that selection frames don't appear in
                // the saved picture.
                hideAllBorders();
                captureFrame.postInvalidate();
                captureFrame.setDrawingCacheEnabled(true);
                captureFrame.buildDrawingCache();
                // The drawing cache of the square capture frame is read into resultBitmap before
                // destroyDrawingCache runs.
                Bitmap resultBitmap = Bitmap.createBitmap(captureFrame.getDrawingCache());
                captureFrame.destroyDrawingCache();

                // Stored in SettingsHelper before the file is written, so it is set even when
                // saving fails.
                SettingsHelper.cachedBitmap = resultBitmap;

                // The output folder is named after the app under the external storage root; mkdirs
                // creates it and any parents when missing.
                File outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + getResources().getString(R.string.app_name));
                outputDir.mkdirs();
                // The pattern yyyyMMdd_HHmmss gives a 15-character stamp down to the second, which
                // FileNameUtils turns into a .jpg name.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = FileNameUtils.generateFileName(timestamp, ".jpg");
                File outputFile = new File(outputDir, fileName);
                outputFile.renameTo(outputFile);

                // Builds the same location as outputFile again, as a string, for the media scan.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + getResources().getString(R.string.app_name) + "/" + fileName;

                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    // The image is written as JPEG at quality 100. If any step throws, the
                    // broadcast is skipped and the share screen doesn't open.
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    // The scanner broadcast asks the system to index the new file so galleries can
                    // list it.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(filePath)));
                    sendBroadcast(scanIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only after the JPEG was written and the scan broadcast sent.
                startActivity(new Intent(ExposureEditingActivity.this, ShareActivity.class));
                break;

            // Each panel tab toggles its own panel. If it is open, the menu slides down and a hide
            // task runs 500 ms later. Otherwise the panel and hint are shown and the menu slides
            // up.
            case R.id.menuBackground:
                highlightTab(R.id.menuBackground);
                hideAllBorders();
                if (backgroundList.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    // The half-second delay lets the slide-down start before HideEditingMenuTask
                    // changes any visibility.
                    new Handler().postDelayed(new HideEditingMenuTask(this), 500);
                } else {
                    backgroundList.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Select Background :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                // The other five panels are hidden in both branches, so after this case only the
                // tapped panel can be visible.
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // Same toggle as the background tab, for the mask list, with HideEditingPanelTask as
            // the delayed hide.
            case R.id.menuMask:
                highlightTab(R.id.menuMask);
                hideAllBorders();
                if (maskList.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    new Handler().postDelayed(new HideEditingPanelTask(this), 500);
                } else {
                    maskList.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Select Shadow Effect :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                backgroundList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // Same toggle for the shadow panel, which holds the overlay alpha bar;
            // HideEditingToolTask does the delayed hide.
            case R.id.menuShadow:
                highlightTab(R.id.menuShadow);
                hideAllBorders();
                if (shadowPanel.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    new Handler().postDelayed(new HideEditingToolTask(this), 500);
                } else {
                    shadowPanel.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Select Shadow Effect :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // Same toggle for the colour panel with its four colour bars; HideEditingColorTask
            // does the delayed hide.
            case R.id.menuColor:
                highlightTab(R.id.menuColor);
                hideAllBorders();
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    new Handler().postDelayed(new HideEditingColorTask(this), 500);
                } else {
                    colorPanel.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Adjust Color :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // Same toggle for the effect list; HideEditingFilterTask does the delayed hide.
            case R.id.menuEffect:
                highlightTab(R.id.menuEffect);
                hideAllBorders();
                if (effectList.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    new Handler().postDelayed(new HideEditingFilterTask(this), 500);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Select Effect :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            // Same toggle for the sticker panel with its list and two sticker bars;
            // HideEditingOverlayTask does the delayed hide.
            case R.id.menuSticker:
                highlightTab(R.id.menuSticker);
                hideAllBorders();
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
                    new Handler().postDelayed(new HideEditingOverlayTask(this), 500);
                } else {
                    stickerPanel.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("-: Add Sticker :-");
                    menuPanel.setAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_up));
                }
                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                break;

            // Opens TextActivity instead of a panel, after closing every panel and the hint.
            case R.id.menuText:
                highlightTab(R.id.menuText);
                ((ImageView) findViewById(R.id.menuText)).setColorFilter(getResources().getColor(R.color.black));

                hideAllBorders();

                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

                Intent intent = new Intent(ExposureEditingActivity.this, TextActivity.class);
                Bundle bundle = new Bundle();
                // The starting text box is 200 dp square and centred on the canvas. At density 3
                // on a 1080 × 1080 canvas, X = Y = 540 - 300 = 240.
                bundle.putInt("X", canvasLayout.getWidth() / 2 - dpToPx(this, 100));
                bundle.putInt("Y", canvasLayout.getHeight() / 2 - dpToPx(this, 100));
                bundle.putInt("wi", dpToPx(this, 200));
                bundle.putInt("he", dpToPx(this, 200));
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
                // The result comes back to onActivityResult under REQUEST_CODE_NEW_TEXT, which
                // reads the same keys.
                startActivityForResult(intent, REQUEST_CODE_NEW_TEXT);
                break;

            // As with the Text tab, all panels close and the tab ends up black.
            case R.id.menuGallery:
                highlightTab(R.id.menuGallery);
                ((ImageView) findViewById(R.id.menuGallery)).setColorFilter(getResources().getColor(R.color.black));

                hideAllBorders();

                backgroundList.setVisibility(View.GONE);
                maskList.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

                // The picked image's URI returns under REQUEST_CODE_SELECT_PHOTO and replaces the
                // photo in the preview.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_SELECT_PHOTO);
                break;

            // Resets the bars and clears the photo's colour filter, then recreates the activity.
            case R.id.mosaicReset:
                overlayAlphaBar.setProgress(55);
                hueBar.setProgress(10);
                hueBar.setMax(100);
                saturationBar.setProgress(10);
                saturationBar.setMax(100);
                brightnessBar.setProgress(10);
                brightnessBar.setMax(100);
                contrastBar.setProgress(10);
                contrastBar.setMax(100);
                previewImage.setColorFilter(null);

                hideAllBorders();
                // recreate() runs onCreate again, which decodes the photo from
                // SettingsHelper.photoUri and sets every bar and list up afresh.
                recreate();
                break;
        }
    }

    /**
     * Tints all eight menu icons black, then the selected one white. Callers pass one of these
     * eight ids.
     */
    public final void highlightTab(int selectedId) {
        ((ImageView) findViewById(R.id.menuBackground)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuMask)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuShadow)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuColor)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuEffect)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuSticker)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuText)).setColorFilter(getResources().getColor(R.color.black));
        ((ImageView) findViewById(R.id.menuGallery)).setColorFilter(getResources().getColor(R.color.black));

        ((ImageView) findViewById(selectedId)).setColorFilter(getResources().getColor(R.color.white));
    }

    /**
     * Turns off the border of every sticker and text overlay on the canvas and leaves other
     * children untouched. It needs canvasLayout, which is set only at the end of onCreate.
     */
    public static void hideAllBorders() {
        int count = canvasLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = canvasLayout.getChildAt(i);
            if (view instanceof OverlayView) {
                ((OverlayView) view).setBorderVisibility(false);
            }
            if (view instanceof TextOverlayView) {
                ((TextOverlayView) view).setBorderVisibility(false);
            }
        }
    }

    /**
     * Converts dp to pixels with the system display density and truncates the result; at density
     * 2.75, 70 dp gives 192.5, which becomes 192.
     */
    public int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    @Override
    public void onEffectSelected(int effectIndex) {
        // A fresh dialog is made for each pick and handed to ExposureBlendTask below.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("");
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Index 0 only sets originalSelected and leaves activeFilter as it was. Indices above 16
        // change nothing.
        switch (effectIndex) {
            case 0:
                originalSelected = true;
                break;
            case 1:
                // Filters are built with the application context, so the filter object doesn't
                // hold onto this activity.
                activeFilter = FilterFactory.createFilter1(this.getApplicationContext());
                break;
            case 2:
                activeFilter = FilterFactory.createFilter2(this.getApplicationContext());
                break;
            case 3:
                activeFilter = FilterFactory.createFilter3(this.getApplicationContext());
                break;
            case 4:
                activeFilter = FilterFactory.createFilter4(this.getApplicationContext());
                break;
            case 5:
                activeFilter = FilterFactory.createFilter5(this.getApplicationContext());
                break;
            case 6:
                activeFilter = FilterFactory.createFilter6(this.getApplicationContext());
                break;
            case 7:
                activeFilter = FilterFactory.createFilter7(this.getApplicationContext());
                break;
            case 8:
                activeFilter = FilterFactory.createFilter8(this.getApplicationContext());
                break;
            case 9:
                activeFilter = FilterFactory.createFilter9(this.getApplicationContext());
                break;
            case 10:
                activeFilter = FilterFactory.createFilter10(this.getApplicationContext());
                break;
            case 11:
                activeFilter = FilterFactory.createFilter11(this.getApplicationContext());
                break;
            case 12:
                activeFilter = FilterFactory.createFilter12(this.getApplicationContext());
                break;
            case 13:
                activeFilter = FilterFactory.createFilter13(this.getApplicationContext());
                break;
            case 14:
                activeFilter = FilterFactory.createFilter14(this.getApplicationContext());
                break;
            case 15:
                activeFilter = FilterFactory.createFilter15(this.getApplicationContext());
                break;
            case 16:
                activeFilter = FilterFactory.createFilter16(this.getApplicationContext());
                break;
        }

        // The effect task runs on the main thread 2 seconds later and receives the dialog that was
        // just shown.
        new Handler().postDelayed(new ExposureBlendTask(this, pDialog), 2000);
    }

    @Override
    public void onBackgroundSelected(int position) {
        // Replaces the background image behind the masks with the drawable at the tapped position.
        overlayImage.setImageResource(backgroundIcons.get(position));
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed first: the menu slides down and HideEditingViewsRunnable runs
        // after 500 ms. Only a back press with no panel open leaves the screen.
        if (hintText.getVisibility() == View.VISIBLE) {
            menuPanel.startAnimation(AnimationUtils.loadAnimation(ExposureEditingActivity.this, R.anim.slide_down));
            new Handler().postDelayed(new HideEditingViewsRunnable(this), 500);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exposure_edit_layout);

        // The dialog is shown before the ad request; DismissDialogRunnable is posted to run 5
        // seconds later, whether or not the ad has loaded.
        loadingDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();

        new Handler().postDelayed(new DismissDialogRunnable(this), 5000);

        // The ad unit id comes from string resources, and ExposureAdListener receives the ad's
        // load and error callbacks.
        interstitialAd = new InterstitialAd(this, getString(R.string.iadId));
        interstitialAd.setAdListener(new ExposureAdListener(this));

        interstitialAd.loadAd();

        try {
            // The image comes from the URI stored in SettingsHelper. If decoding fails, the editor
            // says so and closes rather than show an earlier photo.
            ExposureBitmapHolder.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SettingsHelper.photoUri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // density is computed here and again before the mask and effect setup; each time it gets
        // the same value.
        density = getResources().getDisplayMetrics().density;

        backgroundList = findViewById(R.id.imageList);
        backgroundList.setHasFixedSize(true);
        backgroundIcons = ExposureBitmapHolder.getBackgroundIcons();
        // A five-column vertical grid; GridLayoutManager extends LinearLayoutManager, so the
        // declared type fits.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        backgroundList.setLayoutManager(layoutManager);

        // Background cells are square, one fifth of the screen width: 1080 pixels give 216 × 216.
        itemWidth = getResources().getDisplayMetrics().widthPixels / 5;
        itemHeight = getResources().getDisplayMetrics().widthPixels / 5;

        backgroundAdapter = new BackgroundAdapter(this, this, R.layout.list_background, backgroundIcons, itemWidth, itemHeight);
        // The adapter is wrapped for item animations: overshoot tension 0.5, 500 ms, firstOnly
        // false. The mask, effect and sticker lists repeat the same settings.
        AnimationConfig animationBuilder = new AnimationAdapterBuilder(backgroundAdapter);
        animationBuilder.interpolator = new OvershootInterpolator(0.5f);
        animationBuilder.duration = 500;
        animationBuilder.firstOnly = false;

        AdapterWrapper wrapper = new AdapterWrapper(animationBuilder);
        backgroundList.setAdapter(wrapper);

        density = getResources().getDisplayMetrics().density;

        maskList = findViewById(R.id.frameList);
        maskList.setHasFixedSize(true);
        // A new list is made on each onCreate, so recreate() doesn't add the eight pairs twice.
        ExposureBitmapHolder.maskPairs = new ArrayList<MaskItem>();

        // Each pair is registered once per layer order
        FileNameUtils.addMaskItem(R.drawable.aa, R.drawable.aa_mask, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.bb, R.drawable.bb_mask, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.aa_mask, R.drawable.aa, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.bb_mask, R.drawable.bb, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.cc, R.drawable.cc_mask, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.dd, R.drawable.dd_mask, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.cc_mask, R.drawable.cc, ExposureBitmapHolder.maskPairs);
        FileNameUtils.addMaskItem(R.drawable.dd_mask, R.drawable.dd, ExposureBitmapHolder.maskPairs);

        maskItems = ExposureBitmapHolder.maskPairs;
        // Masks scroll in a single horizontal row.
        LinearLayoutManager maskLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        maskList.setLayoutManager(maskLayoutManager);

        // Mask cells are one sixth of the screen width: 1080 pixels give 180 × 180.
        itemWidth = getResources().getDisplayMetrics().widthPixels / 6;
        itemHeight = getResources().getDisplayMetrics().widthPixels / 6;

        maskAdapter = new MaskAdapter(this, this, R.layout.list_background, maskItems, itemWidth, itemHeight);
        AnimationConfig maskAnimationBuilder = new AnimationAdapterBuilder(maskAdapter);
        maskAnimationBuilder.interpolator = new OvershootInterpolator(0.5f);
        maskAnimationBuilder.duration = 500;
        maskAnimationBuilder.firstOnly = false;

        AdapterWrapper maskWrapper = new AdapterWrapper(maskAnimationBuilder);
        maskList.setAdapter(maskWrapper);

        shadowPanel = findViewById(R.id.displayShadow);
        overlayAlphaBar = findViewById(R.id.overlayAlphaBar);
        // The maximum is set before the progress so that 55 falls inside the 0 to 255 range.
        overlayAlphaBar.setMax(255);
        overlayAlphaBar.setProgress(55);
        overlayAlphaBar.setOnSeekBarChangeListener(new OverlayAlphaSeekListener(this));

        density = getResources().getDisplayMetrics().density;
        effectIcons = ExposureBitmapHolder.getEffectIcons();

        effectList = findViewById(R.id.filterList);
        effectList.setHasFixedSize(true);

        // Modes 1 and 3 show a six-column grid, all others a single horizontal row
        switch (ExposureBitmapHolder.layoutMode) {
            case 1:
                effectList.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
                // In the grid modes, six cells fill the width: 1080 / 6 = 180 pixels wide, and 80
                // dp at density 3 is 240 pixels tall.
                effectItemWidth = getResources().getDisplayMetrics().widthPixels / 6;
                effectItemHeight = (int) (density * 80);
                break;
            case 2:
                effectList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
                // In row modes each effect cell is 130 × 80 dp: 390 × 240 pixels at density 3.
                effectItemWidth = (int) (density * 130);
                effectItemHeight = (int) (density * 80);
                break;
            case 3:
                effectList.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
                effectItemWidth = getResources().getDisplayMetrics().widthPixels / 6;
                effectItemHeight = (int) (density * 80);
                break;
            default:
                effectList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
                effectItemWidth = (int) (density * 130);
                effectItemHeight = (int) (density * 80);
                break;
        }

        effectAdapter = new EffectAdapter(this, this, R.layout.list_background, effectIcons, effectItemWidth, effectItemHeight);
        AnimationConfig effectAnimationBuilder = new AnimationAdapterBuilder(effectAdapter);
        effectAnimationBuilder.interpolator = new OvershootInterpolator(0.5f);
        effectAnimationBuilder.duration = 500;
        effectAnimationBuilder.firstOnly = false;

        AdapterWrapper effectWrapper = new AdapterWrapper(effectAnimationBuilder);
        effectList.setAdapter(effectWrapper);

        colorPanel = findViewById(R.id.displayColor);
        hueBar = findViewById(R.id.hueBar);
        hueBar.setProgress(10);
        hueBar.setMax(100);
        // Each colour bar gets its own listener class, and each class receives this activity.
        hueBar.setOnSeekBarChangeListener(new ColorFilterSeekListenerOne(this));

        brightnessBar = findViewById(R.id.brightnessBar);
        brightnessBar.setProgress(10);
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new ColorFilterSeekListenerTwo(this));

        saturationBar = findViewById(R.id.saturationBar);
        saturationBar.setProgress(10);
        saturationBar.setMax(100);
        saturationBar.setOnSeekBarChangeListener(new ColorFilterSeekListenerThree(this));

        contrastBar = findViewById(R.id.contrastBar);
        contrastBar.setProgress(10);
        contrastBar.setMax(100);
        contrastBar.setOnSeekBarChangeListener(new ColorFilterSeekListenerFour(this));

        stickerIcons = ExposureBitmapHolder.getStickerIcons();
        stickerPanel = findViewById(R.id.displaySticker);
        stickerList = findViewById(R.id.stickerList);
        stickerList.setHasFixedSize(true);

        // Uses the same layout modes as the effect list, with sticker-specific cell sizes.
        switch (ExposureBitmapHolder.layoutMode) {
            case 1:
                stickerList.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
                // Grid-mode sticker cells are one eighth of the screen width, 135 pixels at 1080,
                // and 60 dp tall, inside a six-column grid.
                itemWidth = getResources().getDisplayMetrics().widthPixels / 8;
                itemHeight = (int) (density * 60);
                break;
            case 2:
                stickerList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
                // Row-mode sticker cells are 60 dp square: 180 × 180 pixels at density 3.
                itemWidth = (int) (density * 60);
                itemHeight = (int) (density * 60);
                break;
            case 3:
                stickerList.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
                itemWidth = getResources().getDisplayMetrics().widthPixels / 8;
                itemHeight = (int) (density * 60);
                break;
            default:
                stickerList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
                itemWidth = (int) (density * 60);
                itemHeight = (int) (density * 60);
                break;
        }

        // Sticker cells take the size set above for the layout mode.
        stickerItemWidth = itemWidth;
        stickerItemHeight = itemHeight;

        stickerAdapter = new StickerAdapter(this, this, R.layout.list_overlay, stickerIcons, stickerItemWidth, stickerItemHeight);
        AnimationConfig stickerAnimationBuilder = new AnimationAdapterBuilder(stickerAdapter);
        stickerAnimationBuilder.interpolator = new OvershootInterpolator(0.5f);
        stickerAnimationBuilder.duration = 500;
        stickerAnimationBuilder.firstOnly = false;

        AdapterWrapper stickerWrapper = new AdapterWrapper(stickerAnimationBuilder);
        stickerList.setAdapter(stickerWrapper);

        stickerHueBar = findViewById(R.id.brightOverlay);
        // Both sticker bars get listeners here but no range or start value, so their layout
        // defaults apply until text sets the alpha bar to 200.
        stickerHueBar.setOnSeekBarChangeListener(new HueSeekListener(this));

        stickerAlphaBar = findViewById(R.id.alphaOverlay);
        stickerAlphaBar.setOnSeekBarChangeListener(new OverlayAlphaProgressListener(this));

        captureFrame = findViewById(R.id.captureFrame);
        // The capture frame is a centred square as wide as the screen, so a 1080-pixel-wide screen
        // saves a 1080 × 1080 image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, Gravity.CENTER);
        captureFrame.setLayoutParams(layoutParams);
        // Taps on the frame go to ActionClickListener.
        captureFrame.setOnClickListener(new ActionClickListener(this));

        topMaskLayer = findViewById(R.id.topCropLayer);
        previewImage = findViewById(R.id.imageOriginal);

        bottomMaskLayer = findViewById(R.id.bottomCropLayer);
        overlayImage = findViewById(R.id.imageBg);

        // The first mask pair and the first background are the defaults, so both lists must be
        // non-empty.
        topMaskLayer.setMask(maskItems.get(0).topMask);
        bottomMaskLayer.setMask(maskItems.get(0).bottomMask);

        overlayImage.setImageResource(backgroundIcons.get(0));
        previewImage.setImageBitmap(ExposureBitmapHolder.bitmap);

        // Applies the bar's starting value to the background: 255 - 55 = 200.
        overlayImage.setAlpha(255 - overlayAlphaBar.getProgress());
        // The background image behind the masks gets its own touch handling from
        // ImageTouchListener.
        overlayImage.setOnTouchListener(new ImageTouchListener());

        menuPanel = findViewById(R.id.menuPanel);
        hintText = findViewById(R.id.clickText);
        // Assigned last, after every list and panel is set up; until then hideAllBorders and the
        // sticker and text handlers have no canvas.
        canvasLayout = findViewById(R.id.canvasLayout);
    }

    /**
     * Static accessors through which the callback classes read and change this activity's fields;
     * each takes the activity as its first argument.
     */
    public static SeekBar getHueBar(ExposureEditingActivity activity) {
        return activity.hueBar;
    }

    public static SeekBar getSaturationBar(ExposureEditingActivity activity) {
        return activity.saturationBar;
    }

    public static SeekBar getContrastBar(ExposureEditingActivity activity) {
        return activity.contrastBar;
    }

    public static SeekBar getBrightnessBar(ExposureEditingActivity activity) {
        return activity.brightnessBar;
    }

    public static SeekBar getStickerAlphaBar(ExposureEditingActivity activity) {
        return activity.stickerAlphaBar;
    }

    public static SeekBar getStickerHueBar(ExposureEditingActivity activity) {
        return activity.stickerHueBar;
    }

    public static SeekBar getOverlayAlphaBar(ExposureEditingActivity activity) {
        return activity.overlayAlphaBar;
    }

    public static RecyclerView getBackgroundList(ExposureEditingActivity activity) {
        return activity.backgroundList;
    }

    public static RecyclerView getMaskList(ExposureEditingActivity activity) {
        return activity.maskList;
    }

    public static RecyclerView getEffectList(ExposureEditingActivity activity) {
        return activity.effectList;
    }

    public static LinearLayout getColorPanel(ExposureEditingActivity activity) {
        return activity.colorPanel;
    }

    public static LinearLayout getShadowPanel(ExposureEditingActivity activity) {
        return activity.shadowPanel;
    }

    public static TextView getHintText(ExposureEditingActivity activity) {
        return activity.hintText;
    }

    public static ProgressDialog getLoadingDialog(ExposureEditingActivity activity) {
        return activity.loadingDialog;
    }

    public static InterstitialAd getInterstitialAd(ExposureEditingActivity activity) {
        return activity.interstitialAd;
    }

    public static View getSelectedView(ExposureEditingActivity activity) {
        return activity.selectedView;
    }

    /**
     * The setters store the value and return it unchanged.
     */
    public static View setSelectedView(ExposureEditingActivity activity, View view) {
        activity.selectedView = view;
        return view;
    }

    public static boolean isOriginalSelected(ExposureEditingActivity activity) {
        return activity.originalSelected;
    }

    /**
     * Lets the callback classes clear or set the flag that effect index 0 raises.
     */
    public static boolean setOriginalSelected(ExposureEditingActivity activity, boolean selected) {
        activity.originalSelected = selected;
        return selected;
    }

    public static Bitmap getEffectBitmap(ExposureEditingActivity activity) {
        return activity.effectBitmap;
    }

    /**
     * effectBitmap is written only through this setter.
     */
    public static Bitmap setEffectBitmap(ExposureEditingActivity activity, Bitmap bitmap) {
        activity.effectBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getEditableCopy(ExposureEditingActivity activity) {
        return activity.editableCopy;
    }

    /**
     * editableCopy is written only through this setter.
     */
    public static Bitmap setEditableCopy(ExposureEditingActivity activity, Bitmap bitmap) {
        activity.editableCopy = bitmap;
        return bitmap;
    }
}
