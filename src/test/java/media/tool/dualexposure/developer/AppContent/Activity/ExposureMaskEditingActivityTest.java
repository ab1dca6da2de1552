/*
 * Drives the mask exposure editor under Robolectric and checks what a user would see and save.
 * Each test starts the editor through the shared support class with a two-colour photo. It then
 * works the seek bars, tab buttons and recycler items, and reads back the static holder bitmaps,
 * the preview view and the frame's overlay children. The frame and holder are static, so each test
 * reads them only after its own start call. Photo loading goes through the shadow named in the
 * class config.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.centre;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.clickItem;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.done;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.idle;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.near;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.photo;
import static media.tool.dualexposure.developer.AppContent.Activity.EditorTestSupport.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import media.tool.dualexposure.developer.R;
import model.ExposureBitmapHolder;
import overlay.OverlayView;
import textoverlay.TextOverlayView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTestSupport.PhotoLoading.class)
public class ExposureMaskEditingActivityTest {
    /**
     * Two colours far apart in brightness so the mask can tell them apart: the first test expects
     * BRIGHT to come out white in the mask and DARK to come out transparent.
     */
    private static final int BRIGHT = Color.rgb(240, 230, 210), DARK = Color.rgb(30, 20, 90);

    /**
     * Opens the editor as the mask exposure button on the home screen would, handing it the given
     * photo.
     */
    private static ExposureMaskEditingActivity start(Bitmap photo) throws Exception {
        return EditorTestSupport.startEditor(ExposureMaskEditingActivity.class, R.id.btn_mask_exposure, photo);
    }

    @Test
    public void brightPartsOfThePhotoMaskTheBackgroundInTheSavedPicture() throws Exception {
        ExposureMaskEditingActivity activity = start(photo(BRIGHT, DARK));
        Bitmap mask = ExposureBitmapHolder.maskBitmap;
        // Row 50 is sampled at x=20 and x=80, the two points the asserts expect to hold the bright
        // and the dark colour.
        assertEquals(Color.WHITE, mask.getPixel(20, 50));
        assertEquals(Color.TRANSPARENT, mask.getPixel(80, 50));
        // At full opacity progress the preview image alpha is expected to fall to 0.
        activity.opacitySeekBar.setProgress(100);
        assertEquals(0, activity.originalView.getImageAlpha());
        // The saved picture is expected to be square, with the screen width as its side. Samples
        // at one eighth and seven eighths of that side land on the bright and dark parts, and near
        // allows for small colour changes from scaling.
        Bitmap saved = done(activity, R.id.expo_btn_done);
        int side = saved.getWidth();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, side);
        assertTrue(near(Color.WHITE, saved.getPixel(side / 8, side / 2)));
        assertTrue(near(Color.rgb(13, 71, 161), saved.getPixel(side * 7 / 8, side / 2)));
    }

    @Test
    public void effectChangesThePhotoAndEffectZeroRestoresIt() throws Exception {
        ExposureMaskEditingActivity activity = start(photo(BRIGHT, DARK));
        activity.findViewById(R.id.expo_more_view).performClick();
        // Position 4 of the effect list is mono, so afterwards the shown pixel's red and blue must
        // agree within 2.
        clickItem(activity.effectRecycler, 4); // mono
        // Runs the looper for up to 2000 ms so the effect has been applied before the drawable is
        // read.
        idle(2000);
        int shown = ((BitmapDrawable) activity.originalView.getDrawable()).getBitmap().getPixel(80, 50);
        assertEquals(Color.red(shown), Color.blue(shown), 2);
        // The filter must act on a copy: the holder bitmap keeps the unfiltered DARK pixel, and
        // that is what lets effect 0 restore the exact colour.
        assertEquals("the held photo is not filtered", DARK, ExposureBitmapHolder.bitmap.getPixel(80, 50));
        clickItem(activity.effectRecycler, 0);
        idle(2000);
        assertEquals(DARK, ((BitmapDrawable) activity.originalView.getDrawable()).getBitmap().getPixel(80, 50));
    }

    @Test
    public void secondColourBarBrightensThePhoto() throws Exception {
        // An all-dark photo keeps the centre pixel dim to start with. Opacity 0 keeps the mask
        // from hiding the change.
        ExposureMaskEditingActivity activity = start(photo(DARK, DARK));
        activity.opacitySeekBar.setProgress(0);
        activity.colorSeekBar2.setProgress(0);
        int plain = centre(activity.originalView);
        activity.colorSeekBar2.setProgress(100);
        int bright = centre(activity.originalView);
        // Moving the second colour bar from 0 to 100 must raise the centre pixel's summed RGB by
        // more than 200.
        assertTrue(Color.red(bright) + Color.green(bright) + Color.blue(bright)
                > Color.red(plain) + Color.green(plain) + Color.blue(plain) + 200);
    }

    @Test
    public void stickersAndTextGoOnTheFrameAndOnlyTheSelectedStickerIsFaded() throws Exception {
        ExposureMaskEditingActivity activity = start(photo(BRIGHT, DARK));
        activity.findViewById(R.id.expo_sticker_view).performClick();
        clickItem(activity.stickerRecycler, 0);
        clickItem(activity.stickerRecycler, 2);
        // The stickers from items 0 and 2 become the frame's first and second children, in click
        // order.
        OverlayView first = (OverlayView) ExposureMaskEditingActivity.editorFrame.getChildAt(0);
        OverlayView second = (OverlayView) ExposureMaskEditingActivity.editorFrame.getChildAt(1);
        // Touching the first sticker selects it. The alpha and hue bars then change only the
        // selected sticker, so the second keeps its full alpha of 255.
        ExposureEditingActivityTest.touch(first);
        assertTrue(first.getBorderVisibility());
        assertFalse(second.getBorderVisibility());
        activity.alphaSeekBar.setProgress(40);
        activity.hueSeekBar.setProgress(30);
        assertEquals(40, first.getAlphaProg());
        assertEquals(30, first.getHueProg());
        assertEquals(255, second.getAlphaProg());

        activity.findViewById(R.id.expo_text_settings).performClick();
        // The text settings button starts the text editor for a result with request code 333.
        // Feeding a result back adds a text overlay as the frame's third child and clears the
        // sticker's selection border.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(333, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, ExposureEditingActivityTest.textResult(Color.MAGENTA));
        assertTrue(ExposureMaskEditingActivity.editorFrame.getChildAt(2) instanceof TextOverlayView);
        assertFalse(first.getBorderVisibility());
    }

    @Test
    public void eachTabTogglesItsPanelAndBackClosesAnOpenPanelFirst() throws Exception {
        ExposureMaskEditingActivity activity = start(photo(BRIGHT, DARK));
        // Tabs and panels pair by index. For each pair, toggle checks that the tab shows and hides
        // its panel and the title, switching between the accent and dark colours.
        int[] tabs = {R.id.expo_background_view, R.id.expo_notify_view, R.id.expo_more_view, R.id.expo_effect_view, R.id.expo_sticker_view};
        View[] panels = {activity.backgroundRecycler, activity.shadowPanel, activity.effectRecycler, activity.colorPanel, activity.stickerPanel};
        for (int i = 0; i < tabs.length; i++) {
            toggle(activity, tabs[i], panels[i], activity.titleText, activity.getColor(R.color.colorAccentII),
                    activity.getColor(R.color.colorPrimaryDarkII));
        }
        // With the colour panel open, the first press of the crop view acts as back: after 600 ms
        // of looper time the panel and title are gone but the activity is still running. Only the
        // second press finishes it.
        activity.findViewById(R.id.expo_effect_view).performClick();
        activity.findViewById(R.id.expo_crop_view).performClick();
        idle(600);
        assertEquals(View.GONE, activity.colorPanel.getVisibility());
        assertEquals(View.GONE, activity.titleText.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.expo_crop_view).performClick();
        assertTrue(activity.isFinishing());
    }
}
