/*
 * Stores the frame layout and pager handed in by the caller, so subclasses can reach them as typed
 * final fields without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import databinding.ViewDataBinding;

/**
 * A FrameLayout with a ViewPager2. Both are fixed at construction.
 */
public abstract class FrameViewPagerBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ViewPager2 pager;

    public FrameViewPagerBinding(DataBindingComponent component, View view,
                                 FrameLayout frameLayout, ViewPager2 pager) {
        // Passes 0 to the base, as most bindings here do, before storing both views unchanged.
        super(component, view, 0);
        this.frameLayout = frameLayout;
        this.pager = pager;
    }
}
