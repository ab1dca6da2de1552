package adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import animation.AdapterWrapper;
import animation.AnimationAdapterBuilder;
import media.tool.dualexposure.developer.R;
import model.ExposureBitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class EffectAdapterTest {

    @Test
    public void aTappedCellOfTheAnimatedListReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> chosen = new ArrayList<Integer>();
        EffectAdapter adapter = new EffectAdapter(activity, chosen::add, R.layout.backgrounds_item_layout,
                ExposureBitmapHolder.getEffectIcons(), 60, 40);
        AnimationAdapterBuilder animation = new AnimationAdapterBuilder(adapter);
        animation.firstOnly = false;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new AdapterWrapper(animation));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        assertEquals(17, list.getAdapter().getItemCount());
        View cell = list.getChildAt(3);
        assertEquals(60, cell.getWidth());
        cell.performClick();
        assertEquals("[3]", chosen.toString());
    }
}
