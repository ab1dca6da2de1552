package media.tool.dualexposure.developer.AppContent.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import media.tool.dualexposure.developer.R;

/** Starts an editor as the main screen does and reads what it shows and saves. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /**
     * The device's photo loading: Robolectric's own MediaStore.Images.Media.getBitmap gives a blank
     * 100 x 100 picture, so the editors get the picked file's real pixels through this one.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class PhotoLoading {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decoding the picked file's stream keeps its real pixels; decodeStream returns null
            // for data that is not an image.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Picks the given photo on the main screen with the given button and starts the editor it opens. */
    static <T extends Activity> T startEditor(Class<T> editor, int button, Bitmap photo) throws IOException {
        Uri uri = save(photo, "photo.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button starts a pick for result. Answering it with the uri makes the main screen
        // start the editor.
        main.findViewById(button).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        Intent pick = shadowMain.getNextStartedActivityForResult().intent;
        shadowMain.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent start = shadowMain.getNextStartedActivity();
        // Fails if the button opened some other editor.
        assertEquals(editor.getName(), start.getComponent().getClassName());
        // The editor is built from the same intent, so it gets the main screen's extras.
        T activity = Robolectric.buildActivity(editor, start).setup().get();
        // 100 ms lets the editor's delayed start-up tasks run.
        idle(100);
        return activity;
    }

    /** Writes the photo to a file, as a picked one, and returns its uri. */
    static Uri save(Bitmap photo, String name) throws IOException {
        // The same name overwrites an earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality, so the pixels read back exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A photo whose left half has one colour and right half another. */
    static Bitmap photo(int left, int right) {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // The right half covers x 50 to 100.
        new Canvas(photo).drawRect(50, 0, 100, 100, paint);
        return photo;
    }

    /** Runs the main looper on for the given time (the editors post their tasks with delays). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the list's cell at the position, as the user picks an item. */
    static void clickItem(RecyclerView list, int position) {
        // Scrolling first lets the cell be laid out, because a cell off screen has no holder.
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position + " shown", holder);
        holder.itemView.performClick();
    }

    /** The view drawn as it shows on screen. */
    static Bitmap render(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at the middle of the view as drawn (the tint of a tab). */
    static int centre(View view) {
        Bitmap bitmap = render(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Opens the tab's panel and closes it again, checking the panel, the title and the tab's tint. */
    static void toggle(Activity activity, int tabId, View panel, View title, int openTint, int closedTint) {
        View tab = activity.findViewById(tabId);
        tab.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(openTint, centre(tab));
        tab.performClick();
        // 600 ms lets the delayed closing finish before the panel is checked.
        idle(600);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals("tab closed", closedTint, centre(tab));
    }

    /** Taps Done and returns the picture saved under external storage, checking the share screen opens. */
    static Bitmap done(Activity activity, int doneButton) {
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        activity.findViewById(doneButton).performClick();
        // Names are 8 digits, an underscore, 6 digits and .jpg. Exactly one must be there, so the
        // folder has to start without one. A missing folder makes listFiles return null.
        File[] saved = dir.listFiles((d, name) -> name.matches("\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertEquals("media.tool.dualexposure.developer.SplashExit.activities.ShareActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    /** Whether the two colours are the same but for JPEG noise. */
    static boolean near(int a, int b) {
        // A margin of 24 per channel absorbs JPEG artefacts; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }
}
