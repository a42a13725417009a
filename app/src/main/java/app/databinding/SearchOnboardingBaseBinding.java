/*
 * Holds the search onboarding screen's layout, image, container, list, search view, title and
 * subtitle, plus the fragment they belong to. Each view is fixed at construction, and fragment is
 * the only field that can change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the search onboarding screen. fragment starts null until assigned.
 */
public abstract class SearchOnboardingBaseBinding extends ViewDataBinding {
    /**
     * Holds the layout argument. The View named root in the constructor goes only to super and is
     * not this field.
     */
    public final CoordinatorLayout root;
    public final ImageView image;
    public final LinearLayout container;
    public final RecyclerView list;
    public final SearchView searchView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Not final and not set here, so whoever creates the binding must assign it.
     */
    public SearchOnboardingScreenFragment fragment;

    public SearchOnboardingBaseBinding(DataBindingComponent bindings, View root, CoordinatorLayout layout, ImageView imgView, LinearLayout linLayout, RecyclerView recyclerView, SearchView srchView, TextView titleTxt, TextView subtitleTxt) {
        // 0 observed fields are passed to the base. The views are stored as given.
        super(bindings, root, 0);
        this.root = layout;
        this.image = imgView;
        this.container = linLayout;
        this.list = recyclerView;
        this.searchView = srchView;
        this.titleText = titleTxt;
        this.subtitleText = subtitleTxt;
    }
}
