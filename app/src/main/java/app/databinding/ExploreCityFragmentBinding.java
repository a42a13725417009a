/*
 * Binds the explore-city screen: a collapsing header with the city name and colours, a category
 * row, an attraction preview list, an empty placeholder, a tour count and a progress overlay.
 * LiveData listeners on the two view models only mark bits in dirtyFlags. executeBindings takes a
 * snapshot of those bits and recomputes only the values whose masks match. It then writes the
 * affected views and finally binds the two included layouts. invalidateAll sets bit 0x2000, which
 * every mask in executeBindings contains, so one call refreshes everything; a click on the see-all
 * button comes back through onClick.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.nordator.app.network.data.PaginationResponse;
import com.nordator.app.network.data.store.response.AttractionResponse;
import com.nordator.app.network.data.store.response.CityFullResponse;
import com.nordator.app.presentation.common.data.Category;
import com.nordator.app.presentation.common.data.SelectedContent;
import com.nordator.app.presentation.screens.city.ExploreCityFragment;

import java.util.ArrayList;

import app.city.ui.ExploreCityViewModel;
import app.city.ui2.CityViewModel;
import adapters.BindingAdapters;
import callback.ClickHandler;
import callback.ClickListener;
import app.di2.DatesLiveData;
import adapters.ViewBindingAdapters;
import util.CursorUtil;
import com.nordator.app.R;

/**
 * ExploreCity fragment bindings: filters by categories, attractions list.
 */
public final class ExploreCityFragmentBinding extends StoreCityBindingBase
        implements ClickHandler {

    /**
     * Include table for the 19 mapped view slots; the static block fills it so mapBindings hands
     * back child bindings for the progress layout at slot 14 and the filter chip row at slot 13.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(19);

    /**
     * Views that carry no binding tag and are looked up by id instead; the static block places
     * them in slots 15 to 18 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits: 1 to 128 come from the LiveData handlers, 0x2000 means a full rebind,
     * and higher bits are derived during a pass. The -1 start value is replaced by 0x2000 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final ProgressLayoutBinding progressLayout;

    public final TextView placeName;

    public final TextView countText;

    /**
     * Created with this binding as its handler and source id 1; executeBindings attaches it to the
     * see-all button only on a full rebind.
     */
    public final ClickListener onItemClickListener;

    public ExploreCityFragmentBinding(View root) {
        // Maps all 19 slots once and passes the array to the private constructor, so super and the
        // fields below receive the same view instances.
        this(root, mapBindings(root, 19, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ExploreCityFragmentBinding(View root, Object[] views) {
        // Slot indices must agree with the static tables: 13 is the filter include, 14 the
        // progress include, and 15 to 18 are the views found by id.
        super(null, root, (AppBarLayout) views[1], (RecyclerView) views[8], (TextView) views[7], (RecyclerView) views[6], (SubtitleCollapsingToolbarLayout) views[2], (ImageView) views[16], (HorizontalScrollView) views[5], (LinearLayout) views[11], (AppCompatButton) views[9], (RecyclerView) views[12], (TextView) views[10], (Toolbar) views[17], (ChipFilterBinding) views[13], (View) views[18]);

        LinearLayout filterViewContainer = (LinearLayout) views[15];

        // The tag is cleared on every bound view after mapping, and the same step repeats for each
        // view below.
        this.appBar.setTag(null);

        this.attractionsList.setTag(null);

        this.cityName.setTag(null);

        this.categoriesList.setTag(null);

        this.collapsingToolbar.setTag(null);

        this.filterScroll.setTag(null);

        this.previewContainer.setTag(null);

        ((CoordinatorLayout) views[0]).setTag(null);

        this.progressLayout = (ProgressLayoutBinding) views[14];

        if (this.progressLayout != null) {
            // Tells the progress include which binding contains it; filterView gets the same call
            // further down.
            this.progressLayout.setContainingBinding(this);
        }

        this.placeName = (TextView) views[3];

        this.placeName.setTag(null);

        this.countText = (TextView) views[4];

        this.countText.setTag(null);

        this.seeAllButton.setTag(null);

        this.previewList.setTag(null);

        this.emptyText.setTag(null);

        if (this.filterView != null) {
            this.filterView.setContainingBinding(this);
        }

        setRootTag(root);

        this.onItemClickListener = new ClickListener(this, 1);

        // Queues the first pass with the full-rebind bit, so every view is written once before any
        // data arrives.
        invalidateAll();
    }

    static {
        // The root layout at slot 0 includes progress_layout, and its binding lands in slot 14.
        sIncludes.setIncludes(0, new String[]{"progress_layout"}, new int[]{14}, new int[]{R.layout.progress_layout});

        // The horizontal scroll view at slot 5 includes item_filter_view; its binding lands in
        // slot 13 and super receives it as the filter chip binding.
        sIncludes.setIncludes(5, new String[]{"item_filter_view"}, new int[]{13}, new int[]{R.layout.item_filter_view});

        sViewsWithIds = new SparseIntArray();

        int id = 2131363040;

        sViewsWithIds.put(id, 15);

        id = R.id.view_17;

        sViewsWithIds.put(id, 16);

        id = R.id.view_2;

        sViewsWithIds.put(id, 17);

        id = 2131364207;

        sViewsWithIds.put(id, 18);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so the LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);

        this.filterView.setLifecycleOwner(lifecycleOwner);

        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    // Opens the attractions of the selected content
    @Override
    public final void onClick(View view, int sourceId) {
        ExploreCityFragment fragment = this.fragment;

        // Each step stops silently on null: a missing fragment, no selected content or a detached
        // fragment makes the click do nothing. sourceId is never read.
        if (fragment != null) {
            SelectedContent content = fragment.getCityViewModel().selectedContent.getValue();

            if (content != null) {
                FragmentActivity activity = fragment.getActivity();

                if (activity != null) {
                    // StoreAttractionsFragment is app.city.ui2.StoreSearchOwnerProvider (its screen name).
                    Fragment attractionsFragment = new app.city.ui2.StoreSearchOwnerProvider();

                    Bundle bundle = new Bundle();

                    // The content is passed as a Serializable under the key selectedContent.
                    bundle.putSerializable("selectedContent", content);

                    attractionsFragment.setArguments(bundle);

                    CursorUtil.showFragment(activity, attractionsFragment, "StoreAttractionsFragment", R.id.price_frame);
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x2000, so this value recomputes all derived
            // values and reattaches the click listener.
            this.dirtyFlags = 8192L;
        }

        // The includes keep their own dirty bits, so each one is invalidated separately before the
        // rebind is requested.
        this.filterView.invalidateAll();

        this.progressLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the same lock that executeBindings uses. Pending work in
            // either include also counts.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.filterView.hasPendingBindings()) {
            return true;
        }

        if (this.progressLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // pagination, 1 selected content, 2 page index, 4 loaded count, 5 loading text, 6 loading
        // state and 7 city response. Slot 3 goes to the filter include handler.
        switch (localFieldId) {
            case 0:
                return onFieldChangePagination((LiveData<PaginationResponse>) object, fieldId);

            case 1:
                return onFieldChangeSelectedContent((DatesLiveData) object, fieldId);

            case 2:
                return onFieldChangePageIndex((LiveData<Integer>) object, fieldId);

            case 3:
                return onFieldChangeFilterView((ChipFilterBinding) object, fieldId);

            case 4:
                return onFieldChangeLoadedCount((LiveData<Integer>) object, fieldId);

            case 5:
                return onFieldChangeLoading((LiveData<String>) object, fieldId);

            case 6:
                return onFieldChangeLoadingState((DatesLiveData) object, fieldId);

            case 7:
                return onFieldChangeCityResponse((LiveData<CityFullResponse>) object, fieldId);

        }

        return false;
    }

    /**
     * Each handler below sets exactly one bit for its slot and returns true only for fieldId 0.
     * Here page index maps to 4; selected content uses 2, pagination 1, filter 8, loaded count 16,
     * loading 32, loading state 64 and city response 128.
     */
    private boolean onFieldChangePageIndex(LiveData<Integer> pageIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangeSelectedContent(DatesLiveData datesLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangePagination(LiveData<PaginationResponse> pagination,
                                            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }

                return true;
        }

        return false;
    }

    /**
     * Bit 8 appears in none of the masks in executeBindings, so it only keeps hasPendingBindings
     * true until the next pass clears it.
     */
    private boolean onFieldChangeFilterView(ChipFilterBinding chipFilterBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangeLoadedCount(LiveData<Integer> loadedCount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 16;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangeLoading(LiveData<String> loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 32;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangeLoadingState(DatesLiveData datesLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 64;
                }

                return true;
        }

        return false;
    }

    private boolean onFieldChangeCityResponse(LiveData<CityFullResponse> cityResponse,
                                              int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 128;
                }

                return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a change that arrives while
            // the views are being written sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        CityFullResponse city = this.city;

        CityViewModel uiState = this.uiState;

        ExploreCityViewModel viewModel = this.viewModel;

        boolean hasCity;

        int subtitleColor;

        boolean categoriesVisible;

        boolean noItems;

        boolean hasItems;

        int titleColor;

        String name;

        // First block: from the city field it derives whether a city exists, the header name and
        // colours, the visibility of the category row, and the item-count flags.
        if ((0x2df5L & dirtyFlags) != 0L) {
            // This mask covers pagination (1), bit 0x100 and the full bit. When one of them is
            // set, a non-null city adds 0x8000, so the tour count is read from pagination further
            // down; a null city makes the count label empty.
            long cityDirty = dirtyFlags & 0x2501L;

            if (cityDirty != 0L) {
                hasCity = city != null;

                if (cityDirty != 0L) {
                    if (hasCity) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                hasCity = false;
            }

            long headerDirty = dirtyFlags & 0x2100L;

            if (headerDirty != 0L) {
                ArrayList<Category> categories;

                boolean hasPreview;

                if (city != null) {
                    categories = city.getCategories();

                    name = city.getName();

                    hasPreview = city.getHasPreview();
                } else {
                    categories = null;

                    name = null;

                    hasPreview = false;
                }

                if (headerDirty != 0L) {
                    dirtyFlags |= hasPreview ? 2621440L : 1310720L;
                }

                // A null category list counts as zero categories.
                int categoriesCount = categories != null ? categories.size() : 0;

                SubtitleCollapsingToolbarLayout toolbarLayout = this.collapsingToolbar;

                // With a preview image, the title and subtitle both use the cover text colour;
                // without one, they use separate title and subtitle colours.
                if (hasPreview) {
                    titleColor = getColorFromResource(toolbarLayout, R.color.city_cover_text);
                } else {
                    titleColor = getColorFromResource(toolbarLayout, R.color.city_title_text);
                }

                subtitleColor = hasPreview ? getColorFromResource(this.collapsingToolbar, R.color.city_cover_text) : getColorFromResource(this.collapsingToolbar, R.color.city_subtitle_text);

                // The category row shows only for two or more categories: with one category, 1 > 1
                // is false and the row is hidden.
                categoriesVisible = categoriesCount > 1;
            } else {
                name = null;

                subtitleColor = 0;

                titleColor = 0;

                categoriesVisible = false;
            }

            if ((dirtyFlags & 0x2df4L) != 0L) {
                // The item count feeds two flags. noItems is computed only when the placeholder
                // bits (0x2540) are dirty; hasItems drives the list, the preview and the header.
                // For example, itemsCount 0 gives noItems true and hasItems false.
                int itemsCount = safeUnbox(city != null ? city.getItemsCount() : null);

                noItems = (dirtyFlags & 0x2540L) != 0L && itemsCount == 0;

                if ((dirtyFlags & 0x2db4L) != 0L) {
                    hasItems = itemsCount != 0;
                } else {
                    hasItems = false;
                }
            } else {
                hasItems = false;

                noItems = false;
            }
        } else {
            name = null;

            hasItems = false;

            noItems = false;

            subtitleColor = 0;

            titleColor = 0;

            categoriesVisible = false;

            hasCity = false;
        }

        boolean showEmptyPlaceholder;

        boolean hasContentName;

        boolean hasAttractions;

        String contentName;

        boolean notLoading;

        boolean loading;

        String previewTitle;

        // Second block: it reads the CityViewModel LiveData for the selected content name, the
        // loading state and the city response's attractions. Each value is registered under its
        // slot before it is read, so later changes come back through onFieldChange.
        if ((dirtyFlags & 0x2df6L) != 0L) {
            long contentDirty = dirtyFlags & 0x2402L;

            if (contentDirty != 0L) {
                DatesLiveData selectedContentData;

                if (uiState != null) {
                    selectedContentData = uiState.selectedContent;
                } else {
                    selectedContentData = null;
                }

                // Slot 1 ties this LiveData to onFieldChange case 1. That case sets bit 2, which
                // contentDirty picks up on the next pass.
                updateLiveDataRegistration(1, selectedContentData);

                SelectedContent content;

                if (selectedContentData != null) {
                    content = (SelectedContent) selectedContentData.getValue();
                } else {
                    content = null;
                }

                if (content != null) {
                    contentName = content.getName();
                } else {
                    contentName = null;
                }

                // Formats store_tours_in with the content name; when no content is selected, the
                // argument passed is null.
                previewTitle = this.emptyText.getResources().getString(R.string.store_tours_in, contentName);

                hasContentName = contentName != null;

                if (contentDirty != 0L) {
                    if (hasContentName) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                previewTitle = null;

                contentName = null;

                hasContentName = false;
            }

            if ((dirtyFlags & 0x2540L) != 0L) {
                DatesLiveData loadingStateData;

                if (uiState != null) {
                    loadingStateData = uiState.loadingState;
                } else {
                    loadingStateData = null;
                }

                updateLiveDataRegistration(6, loadingStateData);

                // Loading drives the progress overlay, and its inverse drives the app bar
                // visibility.
                loading = safeUnbox(loadingStateData != null ? (Boolean) loadingStateData.getValue() : null);

                notLoading = !loading;

                // The placeholder needs zero items and no loading in progress: with itemsCount 0
                // it stays hidden until loading finishes.
                showEmptyPlaceholder = noItems & notLoading;

                if ((dirtyFlags & 0x2440L) == 0L) {
                    notLoading = false;
                }
            } else {
                showEmptyPlaceholder = false;

                loading = false;

                notLoading = false;
            }

            if ((dirtyFlags & 0x2db4L) != 0L) {
                LiveData cityResponseData;

                if (uiState != null) {
                    cityResponseData = uiState.cityResponse;
                } else {
                    cityResponseData = null;
                }

                updateLiveDataRegistration(7, cityResponseData);

                CityFullResponse cityResponse;

                if (cityResponseData != null) {
                    cityResponse = (CityFullResponse) cityResponseData.getValue();
                } else {
                    cityResponse = null;
                }

                ArrayList<AttractionResponse> attractions;

                if (cityResponse != null) {
                    attractions = cityResponse.getAttractions();
                } else {
                    attractions = null;
                }

                // A null or empty attraction list gives false.
                hasAttractions = (attractions != null ? attractions.size() : 0) > 0;
            } else {
                hasAttractions = false;
            }
        } else {
            previewTitle = null;

            contentName = null;

            hasAttractions = false;

            hasContentName = false;

            notLoading = false;

            loading = false;

            showEmptyPlaceholder = false;
        }

        long listDirty = dirtyFlags & 0x2db4L;

        boolean showList;

        // The short attraction list shows only in the first, idle, non-empty state. That means
        // attractions are present, page index is 0, loaded count is 0, there is no loading text
        // and the item count is non-zero. For example, page index 1 after paging hides it.
        if (listDirty != 0L) {
            LiveData loadedCountData;

            LiveData pageIndexData;

            LiveData loadingData;

            if (viewModel != null) {
                pageIndexData = viewModel.pageIndex;

                loadedCountData = viewModel.loadedCount;

                loadingData = viewModel.loading;
            } else {
                pageIndexData = null;

                loadedCountData = null;

                loadingData = null;
            }

            // All three ExploreCityViewModel LiveData are registered (slots 2, 4 and 5), so a
            // change in any of them rechecks showList.
            updateLiveDataRegistration(2, pageIndexData);

            updateLiveDataRegistration(4, loadedCountData);

            updateLiveDataRegistration(5, loadingData);

            Integer pageIndex = pageIndexData != null ? (Integer) pageIndexData.getValue() : null;

            Integer loadedCount = loadedCountData != null ? (Integer) loadedCountData.getValue() : null;

            String loadingText = loadingData != null ? (String) loadingData.getValue() : null;

            showList = hasAttractions & safeUnbox(pageIndex) == 0 & safeUnbox(loadedCount) == 0 & loadingText == null & hasItems;
        } else {
            showList = false;
        }

        String countLabel;

        // 0x8000 is set only when the city was present during this pass, so pagination is
        // registered and read only in that case.
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData paginationData;

            if (uiState != null) {
                paginationData = uiState.pagination;
            } else {
                paginationData = null;
            }

            updateLiveDataRegistration(0, paginationData);

            PaginationResponse pagination;

            if (paginationData != null) {
                pagination = (PaginationResponse) paginationData.getValue();
            } else {
                pagination = null;
            }

            int count;

            if (pagination != null) {
                // A missing pagination response counts as zero tours. The plural resource picks
                // its form from count, so 1 and 5 select different strings.
                count = pagination.getCount();
            } else {
                count = 0;
            }

            this.countText.getResources().getQuantityString(R.plurals.tours_count, count, Integer.valueOf(count));

            countLabel = this.countText.getResources().getQuantityString(R.plurals.tours_count, count, Integer.valueOf(count));
        } else {
            countLabel = null;
        }

        // 0x20000 was set only when a content name exists, so the formatted title is built only in
        // that case.
        String contentTitle = (dirtyFlags & 0x20000L) != 0L ? this.cityName.getResources().getString(R.string.store_attractions_in, contentName) : null;

        long countDirty = 0x2501L & dirtyFlags;

        // If the count bits are dirty and there is no city, the label becomes an empty string. If
        // they are clean, countLabel is null and the count text is not written.
        if (countDirty != 0L) {
            if (!hasCity) {
                countLabel = "";
            }
        } else {
            countLabel = null;
        }

        long contentDirty = dirtyFlags & 0x2402L;

        // With no content name the list title falls back to store_attractions; with one, it is
        // store_attractions_in formatted with that name.
        String listTitle = contentDirty != 0L ? !hasContentName ? this.cityName.getResources().getString(R.string.store_attractions) : contentTitle : null;

        // While loading, the app bar is hidden and the progress layout is shown.
        if ((dirtyFlags & 0x2440L) != 0L) {
            ViewBindingAdapters.setVisible(this.appBar, notLoading);

            this.progressLayout.setLoading(loading);
        }

        // Header values are written only when the city bit or the full bit changed. hasItems also
        // decides whether the app bar expands and whether the preview list and empty text are
        // visible.
        if ((0x2100L & dirtyFlags) != 0L) {
            this.appBar.setExpanded(hasItems);

            ViewBindingAdapters.setVisible(this.categoriesList, categoriesVisible);

            this.collapsingToolbar.setExpandedSubtitleTextColor(subtitleColor);

            this.collapsingToolbar.setExpandedTitleTextColor(titleColor);

            BindingAdapters.setText(this.placeName, name);

            ViewBindingAdapters.setVisible(this.previewList, hasItems);

            ViewBindingAdapters.setVisible(this.emptyText, hasItems);
        }

        if (listDirty != 0L) {
            ViewBindingAdapters.setVisible(this.attractionsList, showList);

            ViewBindingAdapters.setVisible(this.cityName, showList);

            ViewBindingAdapters.setVisible(this.seeAllButton, showList);
        }

        // Both title texts change only when the selected content changes or on a full rebind.
        if (contentDirty != 0L) {
            BindingAdapters.setText(this.cityName, listTitle);

            BindingAdapters.setText(this.emptyText, previewTitle);
        }

        if ((dirtyFlags & 0x2540L) != 0L) {
            ViewBindingAdapters.setVisible(this.previewContainer, showEmptyPlaceholder);
        }

        if (countDirty != 0L) {
            BindingAdapters.setText(this.countText, countLabel);
        }

        // The listener instance never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.seeAllButton.setOnClickListener(this.onItemClickListener);
        }

        // Children run after this binding's own views so they bind in the same frame.
        // Run on the includes directly: through executePendingBindings they hand back to this running binding.
        executeBindingsOn(this.filterView);

        executeBindingsOn(this.progressLayout);
    }

}
