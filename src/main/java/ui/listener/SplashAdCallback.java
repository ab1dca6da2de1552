package ui.listener;

import android.os.Handler;

import cb.b_2;

import media.tool.dualexposure.developer.SplashExit.activities.SplashScreen;

public class SplashAdCallback extends b_2 {

    public final SplashScreen screen;

    public SplashAdCallback(final SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Callback d starts the next screen after a 3000 ms delay and tries the interstitial as it
        // goes.
        new Handler().postDelayed(new NavigateToFirstSplashAndFinish(this), 3000);

    }

    @Override
    public void e() {

    }

    @Override
    public void a(int p1) {
        // Callback a(int) moves on after the same 3000 ms delay but skips the interstitial.
        new Handler().postDelayed(new NavigateToFirstSplash(this), 3000);
    }
}
