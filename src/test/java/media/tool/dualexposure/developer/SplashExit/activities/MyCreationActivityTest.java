/*
 * Checks the saved creations screen, which lists the pictures in the "Dual Exposure" folder on
 * external storage. Each test writes pictures into that folder with picture and starts the screen.
 * It then acts on a list cell reached through cell and answers any confirm dialog with answer. The
 * tests cover list order and filtering, the empty view, the full preview, delete, share, setting a
 * wallpaper and the screen's native ad.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import internal.NativeAdImpl;
import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;
import media.tool.dualexposure.developer.R;
import ui.listener.MyCreationNativeAdLoader;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * Created before each test so pictures can be written into it.
     */
    private File folder;
    private MyCreationActivity activity;

    @Before
    public void setUp() {
        folder = new File(Environment.getExternalStorageDirectory(), "Dual Exposure");
        folder.mkdirs();
    }

    /**
     * Writes a 64 by 64 JPEG of random opaque pixels under the given name, whatever its extension.
     * Seed 1 makes every call produce the same picture.
     */
    private File picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 64 * 64; i++) {
            // ORing with 0xff000000 gives each pixel full alpha.
            bitmap.setPixel(i % 64, i / 64, random.nextInt() | 0xff000000);
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void start() {
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    /**
     * Measures and lays the list out at exactly 1080 by 1920 so its holders are bound and the view
     * with the given id can be found in the cell at that position. It is called again after each
     * change so the lookup sees the current data.
     */
    private View cell(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recycle_view_image);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Clicks the given button of the latest alert dialog, then runs the main looper so the chosen
     * action completes before the asserts.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedPicturesNewestFirstWithItsAd() throws Exception {
        // Four files: two readable pictures, a picture named notes.txt, and a .jpg of 1024 zero
        // bytes. Only the two pictures may be listed, the second-written one first, so the .txt
        // file and the zero-filled .jpg must both be left out.
        picture("20240101_000001.jpg");
        picture("20240102_000001.png");
        picture("notes.txt");
        try (FileOutputStream out = new FileOutputStream(new File(folder, "20240103_000001.jpg"))) {
            out.write(new byte[1024]);
        }
        start();
        assertEquals(Arrays.asList(new File(folder, "20240102_000001.png").toString(),
                new File(folder, "20240101_000001.jpg").toString()), MyCreationActivity.imagePaths);
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("20240102_000001.png", ((TextView) cell(0, R.id.txt_img_name)).getText().toString());
        LinearLayout ad = activity.findViewById(R.id.ad_view_mediator);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ad.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        // The ad's image view must hold a drawable taken from the ad.
        assertTrue(((ImageView) adView.findViewById(R.id.ad_image)).getDrawable() != null);
    }

    @Test
    public void anAdWithNeitherVideoNorImageStillFillsItsView() {
        start();
        NativeAdImpl ad = new NativeAdImpl();
        // With the ad's images cleared, the loader must still fill the holder.
        ad.images.clear();
        LinearLayout holder = activity.findViewById(R.id.ad_view_mediator);
        new MyCreationNativeAdLoader(activity, holder).onUnifiedNativeAdLoaded(ad);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
    }

    @Test
    public void emptyFolderShowsEmptyViewCreateNowAndBack() {
        start();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // Create now must open the main screen, and back must finish this one.
        activity.findViewById(R.id.btn_create_now).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thumbnailOpensFullImagePreview() throws Exception {
        picture("20240101_000001.jpg");
        start();
        cell(0, R.id.thumbImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.full_image_view);
        // The preview shows the picture at its full width of 64.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deleteAsksThenRemovesAndShowsEmptyViewAfterTheLast() throws Exception {
        File first = picture("20240101_000001.jpg");
        File second = picture("20240102_000001.jpg");
        start();
        // Cell 0 holds the newer picture. A negative answer keeps the file; a positive one deletes
        // it, and the remaining picture moves up to cell 0. Deleting that last picture shows the
        // empty view.
        cell(0, R.id.imgbtn_delete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        cell(0, R.id.imgbtn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("20240101_000001.jpg", ((TextView) cell(0, R.id.txt_img_name)).getText().toString());
        cell(0, R.id.imgbtn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void shareSendsPictureWithStoreLine() throws Exception {
        File file = picture("20240101_000001.jpg");
        start();
        // Share wraps a send intent in a chooser. The stream must be the file's URI, and the text
        // must start with the app name.
        cell(0, R.id.imgbtn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void wallpaperAsksThenSetsIt() throws Exception {
        picture("20240101_000001.jpg");
        start();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        cell(0, R.id.imgbtn_wallpaper).performClick();
        // A negative answer leaves the system wallpaper unset. A positive one sets it from the
        // 64-pixel-wide picture and shows a toast.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        cell(0, R.id.imgbtn_wallpaper).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(64, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }
}
