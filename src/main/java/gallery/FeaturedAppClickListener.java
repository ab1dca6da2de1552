/*
 * Opens the tapped featured app's URL with an ACTION_VIEW intent. The item is looked up by the
 * holder's adapter position at the moment of the click, not by a position fixed at bind time. If
 * no installed activity can handle the URL, a long toast tells the user and the app does not
 * crash.
 */
package gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class FeaturedAppClickListener implements View.OnClickListener {

    public final FeaturedAppsAdapter.FeaturedAppViewHolder holder;
    // adapter that owns the holder
    private final FeaturedAppsAdapter adapter;

    public FeaturedAppClickListener(FeaturedAppsAdapter.FeaturedAppViewHolder holder, FeaturedAppsAdapter adapter) {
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
