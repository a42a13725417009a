/*
 * Holds the search results screen's action button, header and empty texts, three lists and search
 * view, plus a fragment and view model that start unset. Five getters return five of the views
 * under a second set of names. resultsList and suggestionList have no getter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.nordator.app.presentation.store.StoreSearchFragment;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.city.ui2.SearchViewModel;

/**
 * Base for the search results screen. fragment and viewModel start null until assigned.
 */
public abstract class SearchResultsBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView headerText;
    public final RecyclerView resultsList;
    public final RecyclerView recentList;
    public final TextView emptyText;
    public final RecyclerView suggestionList;
    public final SearchView searchView;
    public StoreSearchFragment fragment;
    public SearchViewModel viewModel;

    /**
     * results and recent are adjacent RecyclerView parameters, so swapping them compiles but fills
     * each list's field with the other.
     */
    public SearchResultsBaseBinding(DataBindingComponent binding, View root, Button actionBtn, TextView header, RecyclerView results, RecyclerView recent, TextView emptyMsg, RecyclerView suggestions, SearchView search) {
        // 4 observed fields are declared to the base.
        super(binding, root, 4);
        this.actionButton = actionBtn;
        this.headerText = header;
        this.resultsList = results;
        this.recentList = recent;
        this.emptyText = emptyMsg;
        this.suggestionList = suggestions;
        this.searchView = search;
    }

    // The names SearchResultsBinding and the fragment give the same views.
    public SearchView getSearchBar() { return searchView; }
    /**
     * Returns actionButton.
     */
    public Button getButtonBackInFragment() { return actionButton; }
    /**
     * Returns headerText, not emptyText.
     */
    public TextView getResultText() { return headerText; }
    public RecyclerView getRecentlySearchResultsList() { return recentList; }
    /**
     * Returns emptyText under this name.
     */
    public TextView getRecentlySearchTitle() { return emptyText; }
}
