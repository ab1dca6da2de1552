package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitAdCallback extends cb.j_2.a_2 {

    /**
     * The activity argument is accepted but never stored.
     */
    public ExitAdCallback(final ExitActivity activity) {

    }

    @Override
    public void a() {

    }
}
