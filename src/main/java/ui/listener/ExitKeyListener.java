/*
 * Dialog key listener that consumes the Back key, so Back does not reach the dialog's own
 * handling; the activity is not stored.
 */
package ui.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitKeyListener implements DialogInterface.OnKeyListener {

    public ExitKeyListener(final ExitActivity activity) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // Consumes the event so that it doesn't propagate any further
        }
        // Returning false for every other key lets the dialog handle it as usual.
        return false;
    }
}
