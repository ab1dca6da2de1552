/*
 * Checks the home screen. Each of the two editor buttons opens the photo picker; a picked photo is
 * stored in the shared settings and opens the matching editor, while a cancelled pick opens
 * nothing. Also checks that setup places a native ad in its container.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.settings.SettingsHelper;
import media.tool.dualexposure.developer.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensTheChosenEditorWithPhotoUri() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Buttons and editors pair by index. Each round picks its own content URI, so the stored
        // URI shows which pick was handled.
        int[] buttons = {R.id.btn_dual_exposure, R.id.btn_mask_exposure};
        Class<?>[] editors = {ExposureEditingActivity.class, ExposureMaskEditingActivity.class};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent pick = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Uri photo = Uri.parse("content://media/external/images/media/" + i);
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            assertEquals(photo, SettingsHelper.photoUri);
            assertEquals(editors[i].getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btn_dual_exposure).performClick();
        // A cancelled result with no data must start no activity, so the queue of started
        // activities is left empty.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void nativeAdFillsItsContainer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        // The ad view must be the container's first child, with its body view filled from the
        // loaded ad.
        assertEquals("Body text", ((TextView) adView.getBodyView()).getText().toString());
    }
}
