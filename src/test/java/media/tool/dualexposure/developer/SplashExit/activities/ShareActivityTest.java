/*
 * Robolectric tests check that ShareActivity shows the bitmap held in SettingsHelper.cachedBitmap
 * and shares it through a content URI that decodes back to the same picture. They also cover the
 * loading dialog, which should close once the interstitial loads and is shown, or two seconds
 * after the load fails. AdError.noFill chooses between these outcomes. It is static, so tearDown
 * resets it.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.ads.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() {
        // A 40 by 30 picture filled red; the share test checks that width and the red pixel at its
        // centre (20, 15) after decoding.
        SettingsHelper.cachedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        SettingsHelper.cachedBitmap.eraseColor(Color.RED);
    }

    @After
    public void tearDown() {
        // The switch is static, so it is cleared here so that later tests get ads again.
        AdError.noFill = false;
    }

    @Test
    public void showsTheSavedPictureAndSharesIt() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.share_image);
        assertSame(SettingsHelper.cachedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the picture back through the content resolver shows that the URI serves a
        // decodable image; the colour test uses bounds, not equality, so lossy re-encoding still
        // passes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(40, shared.getWidth());
            int pixel = shared.getPixel(20, 15);
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        }
    }

    @Test
    public void loadedInterstitialClosesTheDialogAndShows() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Idling lets the load answer onAdLoaded; the activity is then expected to close the
        // dialog and show the ad, which clears the loaded flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShareActivity.getLoadingDialog(activity).isShowing());
        assertFalse(ShareActivity.getInterstitialAd(activity).isAdLoaded());
    }

    @Test
    public void failedInterstitialClosesTheDialogAfterTwoSeconds() {
        AdError.noFill = true;
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(ShareActivity.getLoadingDialog(activity).isShowing());
        // With no fill, the dialog must stay open until two seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShareActivity.getLoadingDialog(activity).isShowing());
    }
}
