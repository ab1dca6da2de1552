package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;

/**
 * Ad callback that does nothing when called.
 */
public class MainAdNoOpCallback extends cb.j_2.a_2 {

    public MainAdNoOpCallback(MainActivity activity) {
    }

    @Override
    public void a() {
    }
}
