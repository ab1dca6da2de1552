/*
 * Carries out a confirmed deletion. It removes the image file from storage, drops its path from
 * the adapter's shared list and refreshes the list. Once nothing is left, it shows the activity's
 * empty view.
 */
package gallery;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(this.owner.adapter.paths.get(this.owner.position));
        // A path whose file is already missing is still removed from the list below.
        if (file.exists()) {
            file.delete();
        }
        this.owner.adapter.paths.remove(this.owner.position);
        // tell the list that its data changed
        this.owner.adapter.notifyDataSetChanged();
        // The cast below requires the adapter's context to be a MyCreationActivity.
        if (this.owner.adapter.paths.size() == 0) {
            ((MyCreationActivity) this.owner.adapter.context).emptyView.setVisibility(View.VISIBLE);
        }
    }
}
