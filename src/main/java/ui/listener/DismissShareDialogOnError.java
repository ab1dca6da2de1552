/*
 * Closes the share screen's loading dialog when run, reaching it through the activity held by the
 * given ShareAdListener.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.ShareActivity;

public class DismissShareDialogOnError implements Runnable {

    public final ShareAdListener listener;

    public DismissShareDialogOnError(final ShareAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShareActivity.getLoadingDialog(listener.activity).dismiss();
    }
}
