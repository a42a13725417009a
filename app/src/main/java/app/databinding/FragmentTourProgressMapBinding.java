/*
 * Holds the ViewPager2 and a ConstraintLayout as final fields, set once by the constructor, which
 * passes 0 as the base constructor's third argument. It carries no data fields or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import databinding.ViewDataBinding;

// Pager layout binding
public abstract class FragmentTourProgressMapBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final ConstraintLayout layout;

    public FragmentTourProgressMapBinding(DataBindingComponent component, View view,
                               ViewPager2 pager, ConstraintLayout layout) {
        super(component, view, 0);
        this.pager = pager;
        this.layout = layout;
    }
}
