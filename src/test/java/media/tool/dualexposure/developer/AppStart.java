package media.tool.dualexposure.developer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app as a device would. Grants the storage permissions, sends the
 * sticky connectivity broadcast, starts the manifest's launcher, runs the main looper and follows each
 * activity the app starts, writing a PNG of each to target/screens/. Run by the README's start command;
 * not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Each loop step is 250 ms, four per second, so 12 seconds gives 48 steps.
     */
    private static final int SECONDS = 12;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The broadcast is sticky, so receivers that register later still get it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        int shown = 0;
        Activity current = null;
        File currentFile = null;
        // Each step builds any started activity, snapshots it, then advances the looper 250 ms and
        // takes the next started activity. If several activities start in one step, they are built
        // one per step after that.
        for (int tick = 0; tick < SECONDS * 4; tick++) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                shown++;
                System.out.println("screen " + shown + ": " + type.getName());
                currentFile = new File(screens, shown + "-" + type.getSimpleName() + ".png");
                snapshot(current, currentFile);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next = shadowOf(app).getNextStartedActivity();
        }
        // the last screen again, as it stands once its background loads have answered
        snapshot(current, currentFile);
    }

    private static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has zero size, and createBitmap throws on a zero width
        // or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
