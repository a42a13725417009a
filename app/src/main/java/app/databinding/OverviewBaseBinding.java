/*
 * Holds the overview page's app bar, list, container, title view and toolbar, plus a mutable
 * overview response that subclasses read when they bind text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.nordator.app.network.data.store.response.OverviewResponse;
import databinding.ViewDataBinding;

/**
 * Data binding for the base components of the Overview page.
 */
public abstract class OverviewBaseBinding extends ViewDataBinding {
    /**
     * Public and not set by the constructor, so readers must handle null; OverviewSummaryBinding
     * then falls back to zero counts.
     */
    public OverviewResponse overview;
    public final AppBarLayout appBar;
    public final RecyclerView list;
    public final LinearLayout container;
    public final TextView titleView;
    public final Toolbar toolbar;

    public OverviewBaseBinding(DataBindingComponent component, View root, AppBarLayout appBar, RecyclerView list, LinearLayout container, TextView titleView, Toolbar toolbar) {
        // Declares no observed sources, so assigning overview does not itself trigger a rebind.
        super(component, root, 0);
        this.appBar = appBar;
        this.list = list;
        this.container = container;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
