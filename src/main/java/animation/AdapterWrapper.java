/*
 * Hands item count, view types, view creation and binding to the adapter held by the config, then
 * starts the config's animators on each bound item view. With firstOnly set, a position animates
 * only the first time it is bound, tracked through the highest position animated so far.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the configured adapter's items and runs the configured animators on each item view as it
 * is bound.
 */
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AnimationConfig config;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * The highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastAnimated = -1;

    @SuppressWarnings("unchecked")
    public AdapterWrapper(AnimationConfig config) {
        this.config = config;
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) config.adapter;
        // Only whole-set changes of the inner adapter are passed on, each one as a full refresh of
        // this wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // With firstOnly, once positions 0 to 5 have been shown lastAnimated is 5, so a rebind of
        // position 3 takes the else branch and 6 animates.
        if (!config.firstOnly || position > lastAnimated) {
            for (Animator animator : config.getAnimators(view)) {
                animator.setInterpolator(config.interpolator);
                animator.setDuration(config.duration);
                animator.start();
            }
            // Math.max keeps the highest position even when firstOnly is off and lower positions
            // animate again.
            lastAnimated = Math.max(lastAnimated, position);
        } else {
            // A recycled view may still hold the scale of an earlier animation, so a skipped
            // position is set back to full size.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }
}
