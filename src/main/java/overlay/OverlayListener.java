package overlay;

import android.view.View;

/**
 * What an overlay tells its editor: it was selected by a touch, a touch on it ended, it was
 * deleted so nothing is selected, or its text changed.
 */
public interface OverlayListener {
    void onTextChanged(View view, String text);

    void onViewSelected(View view);

    /**
     * Called after a deleted overlay has removed itself from its parent.
     */
    void onNothingSelected();

    void onViewTouched(View view);
}
