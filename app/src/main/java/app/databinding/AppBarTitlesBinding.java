/*
 * Holds the app bar and its title and subtitle views for subclasses that bind values into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import databinding.ViewDataBinding;

/**
 * Data binding for components that have a titles area in the app bar area.
 */
abstract public class AppBarTitlesBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView titleView;
    public final TextView subtitleView;

    public AppBarTitlesBinding(DataBindingComponent component, View root, AppBarLayout appBar, TextView titleView, TextView subtitleView) {
        // The count 2 passed up matches the two local field ids, 0 and 1, that
        // AppBarQuantityBinding's onFieldChange handles.
        super(component, root, 2);
        this.appBar = appBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
