/*
 * Runnable that dismisses the loading dialog of the ExposureMaskEditingActivity fixed at
 * construction, whenever it is run.
 */
package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class DismissProgressTask implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public DismissProgressTask(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getLoadingDialog(activity).dismiss();
    }
}
