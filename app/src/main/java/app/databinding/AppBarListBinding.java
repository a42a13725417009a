/*
 * Holds the app bar, list, container, title and toolbar of a list screen, together with a
 * FavoritesViewModel field that a subclass reads while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.city.ui2.FavoritesViewModel;

public abstract class AppBarListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final LinearLayout container;

    public final RecyclerView list;
    /**
     * Public and not final: PaginatedListBinding reads it on each rebind, and while it is null the
     * count shown falls back to zero.
     */
    public FavoritesViewModel viewModel;

    public final TextView titleView;

    public final Toolbar toolbar;

    public AppBarListBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView, Toolbar toolbar) {
        super(bindingComponent, view, 1);
        this.appBar = appBarLayout;
        this.list = recyclerView;
        this.container = linearLayout;
        this.titleView = textView;
        this.toolbar = toolbar;
    }
}
