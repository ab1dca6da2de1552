package animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How the items of a list adapter appear: the animators run on each bound item view, with this
 * interpolator and duration; with firstOnly set, only the first time a position is shown.
 */
public abstract class AnimationConfig {
    public final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    /**
     * The defaults are linear timing, 300 ms, and each position animated only on its first bind.
     */
    public Interpolator interpolator = new LinearInterpolator();
    public int duration = 300;
    public boolean firstOnly = true;

    protected AnimationConfig(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * Called on every animated bind. The wrapper sets interpolator and duration on each returned
     * animator and then starts it.
     */
    public abstract Animator[] getAnimators(View view);
}
