/*
 * Holds the views of a city screen layout and the four variables its bindings read, for subclasses
 * such as ExploreCityFragmentBinding that supply the views and the binding logic. Each view is
 * assigned once into a final field. fragment, city, viewModel and uiState stay public and mutable,
 * and a new value reaches the views only on a later executeBindings pass whose dirty bits cover
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.nordator.app.network.data.store.response.CityFullResponse;
import com.nordator.app.presentation.screens.city.ExploreCityFragment;

import app.city.ui.ExploreCityViewModel;
import app.city.ui2.CityViewModel;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Shared base for city screen bindings. It holds the bound views and the variables the layout
 * reads.
 */
public abstract class StoreCityBindingBase extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final RecyclerView attractionsList;

    public final TextView cityName;

    public final RecyclerView categoriesList;

    public final SubtitleCollapsingToolbarLayout collapsingToolbar;

    /**
     * The subclass fills this from a slot found by id, so no tag is cleared on it.
     */
    public final ImageView cityImage;

    public final HorizontalScrollView filterScroll;

    public final LinearLayout previewContainer;

    public final AppCompatButton seeAllButton;

    public final RecyclerView previewList;

    public final TextView emptyText;

    public final Toolbar toolbar;

    /**
     * This is an included child binding. The subclass links it back to itself, passes it the
     * lifecycle owner and runs its bindings after its own.
     */
    public final ChipFilterBinding filterView;

    public final View bottomSpacer;

    /**
     * The variables below are plain fields. Assigning one does not mark anything dirty by itself.
     */
    public ExploreCityFragment fragment;

    /**
     * A null city yields no place name, hides the category list and clears the count text to "".
     */
    public CityFullResponse city;

    /**
     * Supplies the pageIndex, loadedCount and loading LiveData that decide whether the attractions
     * list shows.
     */
    public ExploreCityViewModel viewModel;

    /**
     * Supplies the selectedContent, loadingState, cityResponse and pagination LiveData. When it is
     * null, none of them are observed.
     */
    public CityViewModel uiState;

    public StoreCityBindingBase(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, RecyclerView attractionsList, TextView cityName, RecyclerView categoriesList, SubtitleCollapsingToolbarLayout collapsingToolbar, ImageView cityImage, HorizontalScrollView filterScroll, LinearLayout previewContainer, AppCompatButton seeAllButton, RecyclerView previewList, TextView emptyText, Toolbar toolbar, ChipFilterBinding filterView, View bottomSpacer
    ) {
        // The 8 passed here must match the number of observable registration slots the subclass
        // uses.
        super(bindingComponent, root, 8);

        this.appBar = appBar;

        this.attractionsList = attractionsList;

        this.cityName = cityName;

        this.categoriesList = categoriesList;

        this.collapsingToolbar = collapsingToolbar;

        this.cityImage = cityImage;

        this.filterScroll = filterScroll;

        this.previewContainer = previewContainer;

        this.seeAllButton = seeAllButton;

        this.previewList = previewList;

        this.emptyText = emptyText;

        this.toolbar = toolbar;

        this.filterView = filterView;

        this.bottomSpacer = bottomSpacer;
    }

}
