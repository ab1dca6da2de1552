/*
 * Closes the delete confirmation dialog when NO is pressed, leaving the image file and the gallery
 * list unchanged.
 */
package gallery;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public CancelDeleteListener(DeleteClickListener _deleteClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
