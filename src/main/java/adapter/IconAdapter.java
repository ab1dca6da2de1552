package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import media.tool.dualexposure.developer.R;

/**
 * A list of picture cells of one size, each showing its item in the layout's itemThumb view; a
 * tap reports the cell's position.
 */
public abstract class IconAdapter<T> extends RecyclerView.Adapter<IconAdapter.Holder> {

    /** Told the position of a tapped cell. */
    protected interface PositionListener {
        void onPosition(int position);
    }

    private final Context context;
    private final PositionListener listener;
    private final int layout;
    private final ArrayList<T> items;
    private final int width, height;

    protected IconAdapter(Context context, PositionListener listener, int layout, ArrayList<T> items, int width, int height) {
        this.context = context;
        this.listener = listener;
        this.layout = layout;
        // The list is held as given, not copied, so changes to it show only once this adapter is
        // notified.
        this.items = items;
        this.width = width;
        this.height = height;
    }

    /** The drawable that shows the item; items are drawable ids unless a list says otherwise. */
    protected int drawableOf(T item) {
        // Items here must be Integers. A subclass with other items must override this, as
        // MaskAdapter does, or binding throws ClassCastException.
        return (Integer) item;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // Every cell takes the fixed width and height given at construction, whatever size the
        // inflated layout declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(drawableOf(items.get(position)));
        // The position is read at tap time, not captured at bind time, so it stays right after
        // items move. It is RecyclerView.NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener(view -> listener.onPosition(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            // Every item layout must contain an itemThumb ImageView, or binding throws on the null
            // image.
            image = view.findViewById(R.id.itemThumb);
        }
    }
}
