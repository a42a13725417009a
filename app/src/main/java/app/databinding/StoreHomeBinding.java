/*
 * Binds the store home screen to a StoreSearchQueryViewModel. Five LiveData properties (enabled,
 * selectedCount, expanded, selectedContent, overview) are observed in slots 0 to 4, and a change
 * in any of them sets its own dirty bit, 0x1 through 0x10. executeBindings() snapshots and clears
 * the flags, computes each group of values only when its mask is dirty, then applies them to text,
 * colour, visibility and click state, and finally flushes the included progress layout. Five
 * ClickListeners route taps back to _internalCallbackOnClick, which opens the search, attractions
 * or cities screens or refreshes the view model.
 */
package app.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.nordator.app.network.data.store.response.AttractionResponse;
import com.nordator.app.network.data.store.response.City;
import com.nordator.app.network.data.store.response.OverviewResponse;
import com.nordator.app.presentation.common.data.SelectedContent;
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment;
import com.nordator.app.presentation.store.StoreCitiesActivity;
import com.nordator.app.presentation.store.StoreSearchActivity;

import databinding.ViewDataBinding;
import java.util.ArrayList;

import adapters.BindingAdapters;
import callback.OnClickCallback;
import callback.ClickListener;
import app.di2.DatesLiveData;
import util.CursorUtil;
import app.city.ui2.StoreSearchQueryViewModel;
import adapters.ViewBindingAdapters;
import com.nordator.app.R;

public final class StoreHomeBinding extends HomeExploreBinding implements OnClickCallback {
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(19);

  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Starts all-ones so every branch of the first rebind runs until invalidateAll() narrows it to 0x80.
   */
  public long mDirtyFlags = -1L;

  public final ProgressLayoutBinding progressLayout;

  public final LinearLayout citiesLayout;

  public final ConstraintLayout attractionsLayout;

  public final LinearLayout nearbyLayout;

  public final ClickListener searchCallback;

  public final ClickListener refreshCallback;

  public final ClickListener attractionsCallback;

  public final ClickListener citiesCallback;

  public final ClickListener reloadCallback;

  static {
    // The progress layout is included under layout index 1 at binding slot 12; ids 13 to 18 map
    // views that are located by id.
    INCLUDES.setIncludes(1, new String[]{"progress_layout"}, new int[]{12}, new int[]{R.layout.progress_layout});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.view_13_d0, 13);
    VIEWS_WITH_IDS.put(R.id.view_14_18b, 14);
    VIEWS_WITH_IDS.put(R.id.view_15_2e2, 15);
    VIEWS_WITH_IDS.put(R.id.view_16_d8, 16);
    VIEWS_WITH_IDS.put(R.id.view_17_643, 17);
    VIEWS_WITH_IDS.put(R.id.view_18_6cb, 18);
  }

  public StoreHomeBinding(View root) {
    // Nineteen binding slots are mapped from the root, and the constructor indexes into that array
    // by slot number.
    this(null, root, ViewDataBinding.mapBindings(root, 19, INCLUDES, VIEWS_WITH_IDS));
  }

  private StoreHomeBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, ((com.google.android.material.appbar.AppBarLayout) bindings[13]),((androidx.recyclerview.widget.RecyclerView) bindings[16]),((android.widget.TextView) bindings[6]),((androidx.recyclerview.widget.RecyclerView) bindings[14]),((android.widget.TextView) bindings[3]),((android.widget.TextView) bindings[4]),((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]),((androidx.appcompat.widget.AppCompatButton) bindings[7]),((androidx.appcompat.widget.AppCompatButton) bindings[5]),((androidx.recyclerview.widget.RecyclerView) bindings[17]),((android.widget.TextView) bindings[8]),((androidx.cardview.widget.CardView) bindings[10]),((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]));
    this.titleView.setTag(null);
    this.emptyView.setTag(null);
    this.errorView.setTag(null);
    this.coordinator.setTag(null);
    this.progressLayout = ((ProgressLayoutBinding) bindings[12]);
    // The include is linked to this parent only when present. invalidateAll(),
    // hasPendingBindings() and setLifecycleOwner() call it without a null check, so they need it
    // to be present.
    if (this.progressLayout != null) {
        this.progressLayout.setContainingBinding(this);
    }
    this.citiesLayout = ((android.widget.LinearLayout) bindings[11]);
    this.citiesLayout.setTag(null);
    this.attractionsLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
    this.attractionsLayout.setTag(null);
    this.nearbyLayout = ((android.widget.LinearLayout) bindings[9]);
    this.nearbyLayout.setTag(null);
    this.retryButton.setTag(null);
    this.filterButton.setTag(null);
    this.headerView.setTag(null);
    this.promoCard.setTag(null);
    this.refreshLayout.setTag(null);
    // Must run before invalidateAll(), so that the first rebind finds this binding attached to the root view.
    setRootTag(root);
    // listeners
    searchCallback = new ClickListener(this, 5);
    // The second argument is the source id handed to _internalCallbackOnClick: 5 search, 4
    // attractions, 3 cities, 2 and 1 refresh.
    refreshCallback = new ClickListener(this, 1);
    attractionsCallback = new ClickListener(this, 4);
    citiesCallback = new ClickListener(this, 3);
    reloadCallback = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x80 is the full-rebind bit; every mask used in executeBindings() includes it, so all sections
        // recompute.
        mDirtyFlags = 0x80L;
    }
    // The include is invalidated as well, so the full rebind reaches the progress view.
    progressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    if (progressLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the include's LiveData observers follow the same lifecycle as this binding's.
    progressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases match the slots passed to updateLiveDataRegistration() in executeBindings(), so
    // each LiveData maps to exactly one handler.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSelectedCount((DatesLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelExpanded((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelSelectedContent((DatesLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelOverview((LiveData<OverviewResponse>) object, fieldId);
    }
    return false;
  }

  /**
   * Returning true reports the change as handled; any field id other than 0 is ignored and leaves
   * the flags unchanged.
   */
  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedCount(DatesLiveData ViewModelSelectedCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelExpanded(LiveData<Boolean> ViewModelExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedContent(DatesLiveData ViewModelSelectedContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOverview(LiveData<OverviewResponse> ViewModelOverview, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    StoreSearchQueryViewModel viewModel = this.viewModel;
    boolean viewModelExpanded1;
    String viewModelSelectedContentName;
    boolean showCities;
    boolean showTopCities;
    boolean noSelectedCount;
    boolean showTopAttractions;
    boolean showAttractionsLayout;
    int errorViewColor;
    int emptyViewColor;
    boolean hasContentName;
    boolean viewModelEnabledNot;
    boolean viewModelEnabled2;
    boolean showNearbyCities;

    // 0xdf covers every input bit plus 0x40 and the full-rebind bit 0x80, but not 0x20, so a dirty
    // 0x20 alone recomputes nothing here.
    if ((dirtyFlags & 0xdfL) != 0L) {
        // Each group's mask is its own input bit plus 0x40 and 0x80; because 0x40 appears in every
        // group, every group recomputes when it is set.
        long enabledFlags = dirtyFlags & 0xc1L;
        if (enabledFlags != 0L) {
            LiveData<Boolean> viewModelEnabled;
            if (viewModel != null) {
                // read viewModel.enabled
                viewModelEnabled = viewModel.enabled;
            } else {
                viewModelEnabled = null;
            }
            // Re-registering on every pass keeps slot 0 observing the current LiveData; a null
            // viewModel passes null here.
            updateLiveDataRegistration(0, viewModelEnabled);
            // read viewModel.enabled.getValue()
            boolean viewModelEnabled1 = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            // A null LiveData or a null value unboxes to false above, so a missing viewModel
            // counts as not enabled.
            viewModelEnabledNot = !viewModelEnabled1;
            if (viewModelEnabled1) {
                viewModelEnabled2 = true;
            } else {
                viewModelEnabled2 = false;
            }
            if (enabledFlags != 0L) {
                dirtyFlags |= !viewModelEnabled1 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xc1L) != 0L) {
                dirtyFlags |= viewModelEnabled2 ? 0x8000L : 0x4000L;
            }
            // the selected one of the two tabs is drawn in the primary text colour
            if (!viewModelEnabled1) {
                emptyViewColor = ViewDataBinding.getColorFromResource(emptyView, android.R.color.primary_text_light);
            } else {
                emptyViewColor = ViewDataBinding.getColorFromResource(emptyView, android.R.color.tertiary_text_light);
            }
            // The two views are mirrored. With enabled true, emptyView gets the tertiary colour
            // and is clickable, while errorView gets the primary colour and is not clickable. With
            // enabled false or null the roles swap, so the primary-coloured view is never the
            // clickable one.
            if (viewModelEnabled2) {
                errorViewColor = ViewDataBinding.getColorFromResource(this.errorView, android.R.color.primary_text_light);
            } else {
                errorViewColor = ViewDataBinding.getColorFromResource(this.errorView, android.R.color.tertiary_text_light);
            }
        } else {
            errorViewColor = 0;
            emptyViewColor = 0;
            viewModelEnabledNot = false;
            viewModelEnabled2 = false;
        }

        if ((dirtyFlags & 0xc6L) != 0L) {
            DatesLiveData viewModelSelectedCount;
            LiveData<Boolean> viewModelExpanded;
            if (viewModel != null) {
                // read viewModel.selectedCount
                viewModelSelectedCount = viewModel.selectedCount;
                // read viewModel.expanded
                viewModelExpanded = viewModel.expanded;
            } else {
                viewModelExpanded = null;
                viewModelSelectedCount = null;
            }
            // selectedCount and expanded share one recompute group, so a change to either
            // re-registers and rereads both.
            updateLiveDataRegistration(1, viewModelSelectedCount);
            updateLiveDataRegistration(2, viewModelExpanded);
            Integer viewModelSelectedCount0;
            if (viewModelSelectedCount != null) {
                // The value is cast to Integer, but only whether it is null is used, never the
                // count itself.
                viewModelSelectedCount0 = (Integer) viewModelSelectedCount.getValue();
            } else {
                viewModelSelectedCount0 = null;
            }
            Boolean viewModelExpanded0 = viewModelExpanded != null ? viewModelExpanded.getValue() : null;
            // read viewModel.selectedCount.getValue() == null
            if (viewModelSelectedCount0 == null) {
                noSelectedCount = true;
            } else {
                noSelectedCount = false;
            }
            boolean hasSelectedCount = viewModelSelectedCount0 != null;
            viewModelExpanded1 = ViewDataBinding.safeUnbox(viewModelExpanded0);
            // read !viewModel.expanded.getValue()
            boolean notExpanded = !viewModelExpanded1;
            // Example: expanded false and selectedCount 3 give showCities true and
            // showAttractionsLayout false. With selectedCount null the two swap, and with expanded
            // true both are false.
            showAttractionsLayout = notExpanded & noSelectedCount;
            showCities = notExpanded & hasSelectedCount;
        } else {
            viewModelExpanded1 = false;
            showCities = false;
            noSelectedCount = false;
            showAttractionsLayout = false;
        }

        long contentFlags = dirtyFlags & 0xc8L;
        if (contentFlags != 0L) {
            DatesLiveData viewModelSelectedContent;
            if (viewModel != null) {
                // read viewModel.selectedContent
                viewModelSelectedContent = viewModel.selectedContent;
            } else {
                viewModelSelectedContent = null;
            }
            // Slot 3 tracks selectedContent; a null value and a content with a null name both
            // count as having no name.
            updateLiveDataRegistration(3, viewModelSelectedContent);
            SelectedContent content;
            if (viewModelSelectedContent != null) {
                content = (SelectedContent) viewModelSelectedContent.getValue();
            } else {
                content = null;
            }
            if (content != null) {
                viewModelSelectedContentName = content.getName();
            } else {
                viewModelSelectedContentName = null;
            }
            // The extra bits steer the titles below: 0x2200 sets 0x200 and 0x2000, so the
            // name-formatted strings are built, while 0x1100 leaves both clear.
            hasContentName = viewModelSelectedContentName != null;
            if (contentFlags != 0L) {
                dirtyFlags |= hasContentName ? 0x2200L : 0x1100L;
            }
        } else {
            viewModelSelectedContentName = null;
            hasContentName = false;
        }

        if ((dirtyFlags & 0xd0L) != 0L) {
            LiveData<OverviewResponse> viewModelOverview;
            if (viewModel != null) {
                // read viewModel.overview
                viewModelOverview = viewModel.overview;
            } else {
                viewModelOverview = null;
            }
            // With slot 4 registered here, a new overview value sets bit 0x10 and recomputes only
            // the visibility group.
            updateLiveDataRegistration(4, viewModelOverview);
            OverviewResponse overview;
            if (viewModelOverview != null) {
                overview = viewModelOverview.getValue();
            } else {
                overview = null;
            }
            ArrayList<City> viewModelOverviewTopCities;
            ArrayList<AttractionResponse> viewModelOverviewTopAttractions;
            ArrayList<City> viewModelOverviewNearbyCities;
            if (overview != null) {
                viewModelOverviewTopCities = overview.getTopCities();
                viewModelOverviewTopAttractions = overview.getTopAttractions();
                viewModelOverviewNearbyCities = overview.getNearbyCities();
            } else {
                viewModelOverviewNearbyCities = null;
                viewModelOverviewTopCities = null;
                viewModelOverviewTopAttractions = null;
            }
            // A null overview or a null list counts as size 0, so that section's views are hidden.
            int topCitiesSize = viewModelOverviewTopCities != null ? viewModelOverviewTopCities.size() : 0;
            int topAttractionsSize = viewModelOverviewTopAttractions != null ? viewModelOverviewTopAttractions.size() : 0;
            int nearbyCitiesSize = viewModelOverviewNearbyCities != null ? viewModelOverviewNearbyCities.size() : 0;
            // Only a non-empty list shows its section; for example, an empty top-cities list hides
            // filterButton.
            showTopCities = topCitiesSize > 0;
            showTopAttractions = topAttractionsSize > 0;
            showNearbyCities = nearbyCitiesSize > 0;
        } else {
            showTopAttractions = false;
            showNearbyCities = false;
            showTopCities = false;
        }
    } else {
        // Defaults for when none of the viewModel bits are dirty. Every mask below that writes
        // these values lies within 0xdf, so these defaults are never written to a view.
        showTopAttractions = false;
        viewModelEnabled2 = false;
        viewModelSelectedContentName = null;
        showNearbyCities = false;
        viewModelExpanded1 = false;
        errorViewColor = 0;
        viewModelEnabledNot = false;
        emptyViewColor = 0;
        hasContentName = false;
        showTopCities = false;
        showCities = false;
        showAttractionsLayout = false;
        noSelectedCount = false;
    }
    // titles name the selected content when it has a name, otherwise generic titles are used
    String headerText = (dirtyFlags & 0x200L) != 0L ? headerView.getResources().getString(R.string.store_tours_in, viewModelSelectedContentName) : null;
    // Example: when the selected content has a name, 0x200 and 0x2000 were set above, so the
    // header and title use the name-formatted strings. With no name, headerText starts null and is
    // replaced by the plain store_tours string, and the title by store_attractions.
    String namedTitleText = (dirtyFlags & 0x2000L) != 0L ? titleView.getResources().getString(R.string.store_attractions_in, viewModelSelectedContentName) : null;
    long contentFlags = dirtyFlags & 0xc8L;
    String titleText;
    if (contentFlags != 0L) {
        if (!hasContentName) {
            headerText = headerView.getResources().getString(R.string.store_tours);
        }
        titleText = !hasContentName ? titleView.getResources().getString(R.string.store_attractions) : namedTitleText;
    } else {
        // Without a dirty content bit the titles are left untouched, because the setText calls
        // below are skipped as well.
        headerText = null;
        titleText = null;
    }
    if (contentFlags != 0L) {
        BindingAdapters.setText(this.titleView, titleText);
        BindingAdapters.setText(this.headerView, headerText);
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
        // errorView's visibility follows the nearby-cities list, while titleView and retryButton
        // share the top-attractions condition.
        ViewBindingAdapters.setVisibility(this.titleView, showTopAttractions);
        ViewBindingAdapters.setVisibility(this.errorView, showNearbyCities);
        ViewBindingAdapters.setVisibility(this.retryButton, showTopAttractions);
        ViewBindingAdapters.setVisibility(this.filterButton, showTopCities);
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
        this.emptyView.setTextColor(emptyViewColor);
        this.emptyView.setOnClickListener(refreshCallback);
        // setClickable() must come after setOnClickListener(), which itself makes the view
        // clickable; in the other order the computed flag would be overwritten.
        this.emptyView.setClickable(viewModelEnabled2);
        this.errorView.setTextColor(errorViewColor);
        this.errorView.setOnClickListener(reloadCallback);
        this.errorView.setClickable(viewModelEnabledNot);
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
        // The expanded flag drives the include's loading state.
        this.progressLayout.setLoading(viewModelExpanded1);
    }
    if ((dirtyFlags & 0xc6L) != 0L) {
        // Applied under 0xc6 because both flags depend on selectedCount and expanded together.
        ViewBindingAdapters.setVisibility(this.citiesLayout, showCities);
        ViewBindingAdapters.setVisibility(this.attractionsLayout, showAttractionsLayout);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
        // nearbyLayout is shown whenever selectedCount is null, whatever the expanded value.
        ViewBindingAdapters.setVisibility(this.nearbyLayout, noSelectedCount);
    }
    // Only the full-rebind bit attaches these three listeners, since they depend on no LiveData
    // value.
    if ((dirtyFlags & 0x80L) != 0L) {
        this.retryButton.setOnClickListener(attractionsCallback);
        this.filterButton.setOnClickListener(citiesCallback);
        this.promoCard.setOnClickListener(searchCallback);
    }
    // Runs the progress include's pending bindings after the setLoading() call above, within the
    // same pass.
    executeBindingsOn(this.progressLayout);
  }

  @Override
  public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
    switch(sourceId) {
      case 5: {
        Fragment fragment = this.fragment;
        if (fragment != null) {
            // Opens the search screen with no extras; a tap before a fragment is set does nothing.
            fragment.startActivity(new Intent(fragment.requireContext(), StoreSearchActivity.class));
        }
        break;
      }
      case 4: {
        HomeExploreFragment fragment = this.fragment;
        if (fragment != null) {
            // Reads the selection through the fragment's own view model rather than the bound
            // viewModel field; with no selection or no activity the tap is ignored.
            SelectedContent content = fragment.getViewModel().selectedContent.getValue();
            if (content != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // StoreAttractionsFragment is app.city.ui2.StoreSearchOwnerProvider (its screen name).
                    Fragment attractionsFragment = new app.city.ui2.StoreSearchOwnerProvider();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedContent", content);
                    attractionsFragment.setArguments(bundle);
                    CursorUtil.showFragment(activity, attractionsFragment, "StoreAttractionsFragment", R.id.price_frame);
                }
            }
        }
        break;
      }
      case 3: {
        HomeExploreFragment fragment = this.fragment;
        if (fragment != null) {
            // Without a loaded overview the cities screen is not opened; otherwise the whole
            // response travels as the "overview" extra.
            OverviewResponse response = fragment.getViewModel().overview.getValue();
            if (response != null) {
                Intent intent = new Intent(fragment.requireContext(), StoreCitiesActivity.class);
                intent.putExtra("overview", response);
                fragment.startActivity(intent);
            }
        }
        break;
      }
      // Sources 2 and 1, the errorView and emptyView taps, both call refresh() on the bound view
      // model.
      case 2: {
        StoreSearchQueryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
        break;
      }
      case 1: {
        StoreSearchQueryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
        break;
      }
    }
  }
}
