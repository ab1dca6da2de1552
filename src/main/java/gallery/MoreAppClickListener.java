/*
 * Launches the tapped app's URL through an ACTION_VIEW intent, resolving the item from the
 * holder's adapter position at click time. When nothing installed can open the URL, the
 * ActivityNotFoundException is caught and a long toast is shown.
 */
package gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class MoreAppClickListener implements View.OnClickListener {

	public final MoreAppsAdapter.MoreAppViewHolder holder;
	// adapter that owns the holder
	private final MoreAppsAdapter adapter;

	public MoreAppClickListener(MoreAppsAdapter.MoreAppViewHolder holder, MoreAppsAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			this.adapter.context.startActivity(
				new Intent(Intent.ACTION_VIEW,
					Uri.parse(this.adapter.items.get(
						this.holder.getAdapterPosition()
					).appUrl)
				));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
				this.adapter.context,
				"You don't have Google Play installed",
				Toast.LENGTH_LONG
			).show();
		}
	}
}
