/*
 * Abstract base that holds a tab container and a ViewPager2 as public final fields for the
 * concrete PagerLayoutBinding; it registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class PagerContainerBinding extends ViewDataBinding {
    public final LinearLayout tabContainer;
    public final ViewPager2 pager;

    public PagerContainerBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout tabContainer2, ViewPager2 pager2) {
        super(_bindingComponent, _root, 0);
        this.tabContainer = tabContainer2;
        this.pager = pager2;
    }
}
