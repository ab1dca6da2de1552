/*
 * Asks for confirmation before a gallery image is deleted. On YES, DeleteConfirmListener reads
 * this listener's adapter and position to remove the file. On NO, CancelDeleteListener only closes
 * the dialog.
 */
package gallery;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter adapter;
    /**
     * This is the row index into adapter.paths, fixed when the row was bound.
     */
    public final int position;

    public DeleteClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context);
        alertBuilder.setMessage("Are you sure you want delete this?");
        alertBuilder.setPositiveButton("YES", new DeleteConfirmListener(this));
        alertBuilder.setNegativeButton("NO", new CancelDeleteListener(this));
        alertBuilder.show();
    }
}
