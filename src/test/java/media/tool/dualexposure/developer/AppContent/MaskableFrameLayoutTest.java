package media.tool.dualexposure.developer.AppContent;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.tool.dualexposure.developer.R;

@RunWith(RobolectricTestRunner.class)
public class MaskableFrameLayoutTest {

    private static Bitmap draw(int mask) {
        Context context = RuntimeEnvironment.getApplication();
        MaskableFrameLayout frame = new MaskableFrameLayout(context);
        View photo = new View(context);
        photo.setBackgroundColor(Color.RED);
        frame.addView(photo);
        frame.setMask(mask);
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theChildrenShowOnlyWhereTheMaskIsOpaqueAndTheComplementShowsTheRest() {
        Bitmap left = draw(R.drawable.aa), right = draw(R.drawable.aa_mask);
        assertEquals(Color.RED, left.getPixel(10, 50));
        assertEquals(0, Color.alpha(left.getPixel(90, 50)));
        assertEquals(0, Color.alpha(right.getPixel(10, 50)));
        assertEquals(Color.RED, right.getPixel(90, 50));
    }
}
