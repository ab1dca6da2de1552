package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Items grow from half their size to full size as they appear.
 */
public class AnimationAdapterBuilder extends AnimationConfig {

    public AnimationAdapterBuilder(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Both axes run from 0.5 to 1 together, so a cell starts at half its width and height and
        // grows to full size.
        return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)};
    }
}
