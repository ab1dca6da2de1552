/*
 * Robolectric tests check that SplashScreen starts FirstSplashActivity and finishes about three
 * seconds after launch, both when its interstitial loads and when the load fails. The tests step
 * the main looper clock to just before and just after that mark.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void tearDown() {
        AdRequest.noFill = false;
    }

    private static SplashScreen startAndWaitBeforeMovingOn() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2900 ms is just short of three seconds, so nothing may have started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        return splash;
    }

    private static void assertMovedOn(SplashScreen splash) {
        // 200 ms more brings the clock to 3100 ms, past the three-second mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(FirstSplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsLoadedAdAndMovesOnAfterThreeSeconds() {
        SplashScreen splash = startAndWaitBeforeMovingOn();
        assertTrue(splash.interstitialAd.delegate.isLoaded());
        assertMovedOn(splash);
        // Once the ad has been shown, its loaded flag is false.
        assertFalse(splash.interstitialAd.delegate.isLoaded());
    }

    @Test
    public void movesOnWhenTheAdFails() {
        AdRequest.noFill = true;
        SplashScreen splash = startAndWaitBeforeMovingOn();
        assertMovedOn(splash);
    }
}
