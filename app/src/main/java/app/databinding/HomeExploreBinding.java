/*
 * Stores the views of the home explore screen so other code can reach them as typed fields instead
 * of looking them up. The only constructor takes thirteen views, assigns each to the final field
 * of the same name in declaration order, and passes 5 to the superclass. The fragment and
 * viewModel fields are left for code outside the constructor to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.city.ui2.StoreSearchQueryViewModel;

/**
 * Base for the home explore screen; fragment and viewModel are variables the subclass binds.
 */
public abstract class HomeExploreBinding
        extends ViewDataBinding
{
    public final AppBarLayout appBar;
    public final RecyclerView categoryList;
    public final TextView titleView;
    public final RecyclerView sectionList;
    public final TextView emptyView;
    public final TextView errorView;

    /**
     * Public and mutable with no setter here, so it is null from construction until some caller
     * assigns it.
     */
    public HomeExploreFragment fragment;

    public final CoordinatorLayout coordinator;
    public final AppCompatButton retryButton;
    public final AppCompatButton filterButton;
    public final RecyclerView placeList;
    public final TextView headerView;
    public final CardView promoCard;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Like fragment, this starts out null, so code that reads it has to cope with that until it is
     * set.
     */
    public StoreSearchQueryViewModel viewModel;
    
    /**
     * Several parameters share a type: four TextViews, three RecyclerViews and two
     * AppCompatButtons. Swapping arguments among them still compiles and silently puts views in
     * the wrong fields.
     */
    public HomeExploreBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, RecyclerView categoryList, TextView titleView, RecyclerView sectionList, TextView emptyView, TextView errorView, CoordinatorLayout coordinator, AppCompatButton retryButton, AppCompatButton filterButton, RecyclerView placeList, TextView headerView, CardView promoCard, SwipeRefreshLayout refreshLayout)
    {
        // 5 is the number of observable fields watched by the concrete binding.
        super(bindingComponent, root, 5);
        this.appBar = appBar;
        this.categoryList = categoryList;
        this.titleView = titleView;
        this.sectionList = sectionList;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.coordinator = coordinator;
        this.retryButton = retryButton;
        this.filterButton = filterButton;
        this.placeList = placeList;
        this.headerView = headerView;
        this.promoCard = promoCard;
        this.refreshLayout = refreshLayout;
    }
}
