/*
 * Stores title, subtitle and footer TextViews, a LinearLayout container and a RecyclerView as
 * final fields, and passes 0 to the base constructor. It has no data fields, so anything shown in
 * these views has to be set on the views directly by callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import databinding.ViewDataBinding;

// List container binding
public abstract class ListContainerBinding extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final TextView footerView;

    public ListContainerBinding(DataBindingComponent component, View view,
                                TextView titleView, LinearLayout container,
                                TextView subtitleView, RecyclerView recyclerView,
                                TextView footerView) {
        super(component, view, 0);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }
}
