package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

// List container binding
public abstract class ListContainerBinding extends W1.x_2 {
    /**
     * A LinearLayout container with three TextViews and a RecyclerView.
     */
    public final TextView titleView;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final TextView footerView;

    /**
     * Three arguments are TextView, so their order at call sites decides which view each field
     * gets.
     */
    public ListContainerBinding(DataBindingComponent component, View view,
                                TextView titleView, LinearLayout container,
                                TextView subtitleView, RecyclerView recyclerView,
                                TextView footerView) {
        super(view, 0, component);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }
}
