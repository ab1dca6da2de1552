/*
 * Fills a RecyclerView with one tile per AdItem, each showing a title and an icon fetched by URL
 * as a bitmap through Glide. onCreateViewHolder inflates more_app_item, and the holder constructor
 * sets the tile size, title typeface and click handling once. onBindViewHolder only swaps in the
 * title and icon for the bound position. Clicks go to MoreAppClickListener, which reads items
 * through this adapter.
 */
package gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.AdItem;
import media.tool.dualexposure.developer.R;
import app.settings.SettingsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class MoreAppsAdapter extends RecyclerView.Adapter {

	/**
	 * The constructor overwrites this with the caller's list, which the click listener also
	 * indexes by adapter position.
	 */
	public ArrayList<AdItem> items = new ArrayList<>();
	public Context context;
	public int screenWidth;
	public LayoutInflater inflater;
	/**
	 * This holds the most recently inflated tile; each onCreateViewHolder call overwrites it.
	 */
	public View itemView;

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		MoreAppViewHolder holder = (MoreAppViewHolder) viewHolder;
		holder.titleView.setText(items.get(position).getTitle());
		// The icon URL is loaded as a bitmap through Glide with the shared placeholder
		// resource.
		RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
		bitmapRequestBuilder.load(items.get(position).getIconUrl());
		// centerCrop fills the icon view, and the loading mipmap is shown until the bitmap is
		// ready.
		bitmapRequestBuilder.apply(new RequestOptions().centerCrop().placeholder(R.mipmap.loading)).into(holder.imageView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = inflater.inflate(R.layout.more_app_item, parent, false);
		MoreAppViewHolder viewHolder = new MoreAppViewHolder(itemView);
		return viewHolder;
	}

	public MoreAppsAdapter(Context c, ArrayList<AdItem> items) {
		context = c;
		this.items = items;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class MoreAppViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public ImageView imageView;
		public FrameLayout containerLayout;
		public LinearLayout clickLayout;

		public MoreAppViewHolder(View view) {
			super(view);
			// On a 1080-pixel-wide display each tile is 1080 / 4 = 270 pixels wide, and the width
			// is read again for every new holder.
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			containerLayout = (FrameLayout) view.findViewById(R.id.media_frame);
			// four items per screen width
			containerLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 4, FrameLayout.LayoutParams.WRAP_CONTENT));

			FrameLayout backgroundFrame = (FrameLayout) view.findViewById(R.id.poster_frame);

			titleView = (TextView) view.findViewById(R.id.media_title);
			titleView.setTypeface(SettingsHelper.getTypeface(context));
			titleView.setSelected(true);
			imageView = (ImageView) view.findViewById(R.id.media_poster);
			clickLayout = (LinearLayout) view.findViewById(R.id.media_click_layout);
			// MoreAppsAdapter.this is the enclosing adapter, available because the holder is a
			// non-static inner class; a single listener serves the holder through all of its
			// rebinds.
			clickLayout.setOnClickListener(new MoreAppClickListener(this, MoreAppsAdapter.this));
		}
	}
}
