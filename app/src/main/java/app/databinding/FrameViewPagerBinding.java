package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A FrameLayout with a ViewPager2. Both are fixed at construction.
 */
public abstract class FrameViewPagerBinding extends W1.x_2 {
    public final FrameLayout frameLayout;
    public final ViewPager2 pager;

    public FrameViewPagerBinding(DataBindingComponent component, View view,
                                 FrameLayout frameLayout, ViewPager2 pager) {
        super(view, 0, component);
        this.frameLayout = frameLayout;
        this.pager = pager;
    }
}
