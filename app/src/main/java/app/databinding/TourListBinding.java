/*
 * Base binding for a tour list layout. It keeps a RecyclerView, emptyView and countView, plus the
 * title, subtitle and presenter fields that TourListBindingImpl reads when bindings run or a click
 * arrives. Assigning those fields marks nothing dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cylero.TourListPresenter;
import databinding.ViewDataBinding;

public abstract class TourListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView countView;
    public String title;
    public String subtitle;
    public TourListPresenter presenter;

    public TourListBinding(DataBindingComponent component, View root,
                           RecyclerView recyclerView, TextView emptyView, TextView countView) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.countView = countView;
    }
}
