/*
 * Tests the dual-exposure editor, started from the main screen on a 100 x 100 photo of one colour.
 * The PhotoLoading shadow makes the editor read the file's real pixels. Each test drives the
 * editor's tabs, lists, bars and touches as a user would. It then checks the preview, the overlay
 * views in the static canvasLayout, static holders such as ExposureBitmapHolder and
 * SettingsHelper, or the JPEG that done saves. Colours in saved pictures are compared with near to
 * allow for JPEG noise. Delayed editor tasks run only through idle, so waits follow the actions
 * that post them.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.centre;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.clickItem;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.done;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.idle;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.near;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.photo;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.render;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.AppContent.StickerViewNew.Text.TextActivity;
import media.tool.dualexposure.developer.R;
import model.ExposureBitmapHolder;
import overlay.OverlayView;
import textoverlay.TextOverlayView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTestSupport.PhotoLoading.class)
public class ExposureEditingActivityTest {
    /**
     * Red, green and blue differ (200, 120, 60), so a greyed or tinted pixel is easy to tell from
     * the photo; red above blue also tells it from the background below.
     */
    private static final int PHOTO = Color.rgb(200, 120, 60);
    private ExposureEditingActivity activity;

    @Before
    public void start() throws Exception {
        // Both halves get the same colour, so any pixel of the photo reads as PHOTO.
        activity = EditorTestSupport.startEditor(ExposureEditingActivity.class, R.id.btn_dual_exposure, photo(PHOTO, PHOTO));
    }

    @Test
    public void chosenMaskHidesPartOfThePhotoInTheSavedPicture() {
        activity.findViewById(R.id.menuMask).performClick();
        // pair 2: aa_mask (its left half clear) over the photo, aa over the background
        clickItem(activity.maskList, 2);
        Bitmap saved = done(activity, R.id.done);
        int side = saved.getWidth();
        // The saved picture is square with the screen's width as its side.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, side);
        // At seven eighths in both directions the mask keeps the photo; at one eighth its clear
        // half lets the background through.
        assertTrue(near(PHOTO, saved.getPixel(side * 7 / 8, side * 7 / 8)));
        int hidden = saved.getPixel(side / 8, side / 8);
        assertFalse(near(PHOTO, hidden));
        // PHOTO has red 200 over blue 60, so a pixel with more blue than red cannot be the photo.
        assertTrue("the background shows there", Color.blue(hidden) > Color.red(hidden));
        assertEquals(side, SettingsHelper.cachedBitmap.getWidth());
    }

    @Test
    public void effectChangesThePhotoAndEffectZeroRestoresIt() {
        activity.findViewById(R.id.menuEffect).performClick();
        clickItem(activity.effectList, 4); // mono
        // The effect is applied after a delay, so the looper is run on for 2000 ms before reading
        // the preview.
        idle(2000);
        int shown = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getPixel(50, 50);
        // Mono leaves red and blue within 2 of each other, while ExposureBitmapHolder keeps the
        // untouched photo: the effect changes only the preview.
        assertEquals(Color.red(shown), Color.blue(shown), 2);
        assertEquals(PHOTO, ExposureBitmapHolder.bitmap.getPixel(50, 50));
        clickItem(activity.effectList, 0);
        idle(2000);
        // Effect 0 must give back exactly PHOTO, not just a near colour.
        assertEquals(PHOTO, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getPixel(50, 50));
    }

    @Test
    public void brightnessBarBrightensThePreview() {
        activity.brightnessBar.setProgress(0);
        int plain = centre(activity.previewImage);
        activity.brightnessBar.setProgress(100);
        int bright = centre(activity.previewImage);
        // Channel sums run from 0 to 765; full brightness must raise the preview centre's sum by
        // more than 200.
        assertTrue(sum(bright) > sum(plain) + 200);
    }

    @Test
    public void onlyTheSelectedStickerIsFadedAndTurned() {
        activity.findViewById(R.id.menuSticker).performClick();
        clickItem(activity.stickerList, 1);
        clickItem(activity.stickerList, 3);
        OverlayView first = (OverlayView) ExposureEditingActivity.canvasLayout.getChildAt(0);
        OverlayView second = (OverlayView) ExposureEditingActivity.canvasLayout.getChildAt(1);
        assertFalse(first.getBorderVisibility());
        // Each newly added sticker takes the selection, so after two adds only the second shows
        // its border.
        assertTrue(second.getBorderVisibility());
        touch(first);
        assertSame(first, activity.selectedView);
        assertTrue(first.getBorderVisibility());
        assertFalse(second.getBorderVisibility());
        activity.stickerAlphaBar.setProgress(40);
        activity.stickerHueBar.setProgress(30);
        assertEquals(40, first.getAlphaProg());
        assertEquals(30, first.getHueProg());
        // The bars act only on the selected sticker; the second keeps alpha 255 and hue 0.
        assertEquals(255, second.getAlphaProg());
        assertEquals(0, second.getHueProg());
    }

    @Test
    public void textFromTheTextScreenIsDrawnOnTheCanvas() {
        activity.findViewById(R.id.menuText).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), request.intent.getComponent().getClassName());
        // The text tab starts TextActivity for a result with REQUEST_CODE_NEW_TEXT, and textResult
        // stands in for its answer.
        assertEquals(ExposureEditingActivity.REQUEST_CODE_NEW_TEXT, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, textResult(Color.MAGENTA));
        idle(100);
        assertTrue(ExposureEditingActivity.canvasLayout.getChildAt(0) instanceof TextOverlayView);
        // More than 20 opaque near-magenta pixels in the rendered canvas show the text was drawn
        // in the colour handed back.
        assertTrue(count(render(ExposureEditingActivity.canvasLayout), Color.MAGENTA) > 20);
    }

    @Test
    public void eachTabTogglesItsPanelAndBackClosesAnOpenPanelFirst() {
        // Tabs and panels are paired by index; each panel opens with a white tab tint and hintText
        // as its title, and closes to greyLight.
        int[] tabs = {R.id.menuBackground, R.id.menuMask, R.id.menuShadow, R.id.menuColor, R.id.menuEffect, R.id.menuSticker};
        View[] panels = {activity.backgroundList, activity.maskList, activity.shadowPanel, activity.colorPanel,
                activity.effectList, activity.stickerPanel};
        for (int i = 0; i < tabs.length; i++) {
            toggle(activity, tabs[i], panels[i], activity.hintText, Color.WHITE, activity.getColor(R.color.greyLight));
        }
        activity.findViewById(R.id.menuColor).performClick();
        activity.findViewById(R.id.back).performClick();
        // Closing a panel is delayed, so the looper is run on for 600 ms, as toggle also does.
        idle(600);
        assertEquals(View.GONE, activity.colorPanel.getVisibility());
        assertFalse(activity.isFinishing());
        // With no panel open, back finishes the editor.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPhotoReplacesTheOneShownAndResetStartsAfresh() throws Exception {
        activity.findViewById(R.id.menuGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri other = EditorTestSupport.save(photo(Color.GREEN, Color.GREEN), "other.png");
        // The picked green photo replaces the preview and SettingsHelper.photoUri straight away,
        // with no idle needed.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(other));
        assertEquals(Color.GREEN, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getPixel(50, 50));
        assertEquals(other, SettingsHelper.photoUri);

        activity.findViewById(R.id.menuSticker).performClick();
        clickItem(activity.stickerList, 0);
        activity.hueBar.setProgress(70);
        // Reset after adding a sticker and moving the hue bar must remove every overlay while
        // keeping the newly picked green photo.
        activity.findViewById(R.id.mosaicReset).performClick();
        idle(100);
        assertEquals(0, ExposureEditingActivity.canvasLayout.getChildCount());
        assertEquals(Color.GREEN, ExposureBitmapHolder.bitmap.getPixel(50, 50));
    }

    /** What the text screen hands back (the keys of TextActivity's result). */
    static Intent textResult(int color) {
        // The keys must match those TextActivity puts; only the text colour comes from the
        // argument, and "HH" is the text.
        return new Intent().putExtra("X", 0).putExtra("Y", 0).putExtra("wi", 300).putExtra("he", 200)
                .putExtra("text", "HH").putExtra("fontName", "").putExtra("tColor", color).putExtra("tAlpha", 100)
                .putExtra("shadowColor", Color.BLACK).putExtra("shadowProg", 0).putExtra("bgColor", 0)
                .putExtra("bgAlpha", 255).putExtra("bgDrawable", "0").putExtra("rotation", 0f);
    }

    /** A tap in the middle of the view. */
    static void touch(View view) {
        // Down and up share one time and the view's centre, so they read as a tap rather than a
        // drag.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only mostly opaque pixels (alpha over 200) near the colour count, so faint edges
                // do not.
                if (Color.alpha(bitmap.getPixel(x, y)) > 200 && near(color, bitmap.getPixel(x, y))) n++;
            }
        }
        return n;
    }

    private static int sum(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }
}
