package ui.listener;

import cb.b_2;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitBannerCallback extends b_2 {

    /**
     * The activity argument is not kept, and every callback is a no-op.
     */
    public ExitBannerCallback(final  ExitActivity activity) {
    }

    @Override
    public void a(final int i) {

    }
    @Override
    public void d(){

    }
}
