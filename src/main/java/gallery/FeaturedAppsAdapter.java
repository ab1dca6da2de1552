/*
 * Supplies a RecyclerView with one tile per AdItem, showing its title, a background resource and
 * an icon loaded by URL through Glide. onCreateViewHolder inflates a tile, and the holder's
 * constructor then sizes it, styles its title and attaches a FeaturedAppClickListener. Because of
 * this, each holder gets its click handler once rather than on every bind. onBindViewHolder only
 * refreshes the content for the bound position.
 */
package gallery;

import android.annotation.TargetApi;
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

public class FeaturedAppsAdapter extends RecyclerView.Adapter {

	/**
	 * The constructor replaces this with the caller's list, which the click listener also reads by
	 * position.
	 */
	public ArrayList<AdItem> items = new ArrayList<>();
	public Context context;
	public int screenWidth;
	public LayoutInflater inflater;
	/**
	 * This holds the most recently inflated tile; each onCreateViewHolder overwrites it.
	 */
	public View itemView;

	@TargetApi(21)
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		FeaturedAppViewHolder holder = (FeaturedAppViewHolder) viewHolder;
		holder.titleView.setText(items.get(position).getTitle());
		// The background is chosen by the same position as the item, so SettingsHelper.itemIds
		// needs at least as many entries as items, or binding throws IndexOutOfBoundsException.
		holder.backgroundFrame.setBackgroundResource(SettingsHelper.itemIds.get(position));
		RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
		// The icon is loaded from its URL into a bitmap request built through Glide.
		bitmapRequestBuilder.load(items.get(position).getIconUrl());
		// centerCrop fills the image view, and the loading mipmap shows until the bitmap arrives.
		bitmapRequestBuilder.apply(new RequestOptions().centerCrop().placeholder(R.mipmap.loading)).into(holder.imageView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		itemView = inflater.inflate(R.layout.featured_app_item, parent, false);
		FeaturedAppViewHolder viewHolder = new FeaturedAppViewHolder(itemView);
		return viewHolder;
	}

	public FeaturedAppsAdapter(Context c, ArrayList<AdItem> items) {
		context = c;
		this.items = items;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class FeaturedAppViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public ImageView imageView;
		public FrameLayout containerLayout, backgroundFrame;
		public LinearLayout clickLayout;

		public FeaturedAppViewHolder(View view) {
			super(view);
			// The width is read from the display each time a holder is created. On a
			// 1080-pixel-wide screen the tile below becomes 1080 / 3 = 360 pixels, and integer
			// division drops any remainder.
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			containerLayout = (FrameLayout) view.findViewById(R.id.media_frame);
			// three items per screen width
			containerLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 3, FrameLayout.LayoutParams.WRAP_CONTENT));

			backgroundFrame = (FrameLayout) view.findViewById(R.id.poster_frame);

			titleView = (TextView) view.findViewById(R.id.media_title);
			titleView.setTypeface(SettingsHelper.getTypeface(context));
			titleView.setSelected(true);
			imageView = (ImageView) view.findViewById(R.id.media_poster);
			clickLayout = (LinearLayout) view.findViewById(R.id.media_click_layout);
			// FeaturedAppsAdapter.this passes the enclosing adapter, which is reachable because
			// the holder is a non-static inner class; one listener then serves the holder across
			// rebinds.
			clickLayout.setOnClickListener(new FeaturedAppClickListener(this, FeaturedAppsAdapter.this));
		}
	}
}
