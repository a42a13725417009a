/*
 * Binds a paginated list screen to a FavoritesViewModel. The item count from its pagination
 * LiveData is formatted into the title view, and the app bar gets a fixed title on a full rebind.
 * onFieldChange marks bit 1 when the pagination value changes and invalidateAll sets bit 8.
 * executeBindings uses those bits to decide which of the two texts to rewrite.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.nordator.app.network.data.PaginationResponse;

import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.city.ui2.FavoritesViewModel;
import adapters.BindingAdapters;
import com.nordator.app.R;

public final class PaginatedListBinding extends AppBarListBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0 and the constructor does not invalidate, so nothing is bound until invalidateAll
     * or a field change sets a bit.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps five layout ids to slots 3 to 7.
        sparseIntArray.put(R.id.view_16, 3);
        sparseIntArray.put(R.id.subtitle_text, 4);
        sparseIntArray.put(R.id.view_2, 5);
        sparseIntArray.put(R.id.view_16_d8, 6);
        sparseIntArray.put(R.id.empty_layout, 7);
    }

    public PaginatedListBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView, Toolbar toolbar) {
        super(bindingComponent, view, appBarLayout, recyclerView, linearLayout, textView, toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavoritesViewModel favoritesViewModel = this.viewModel;
        // Mask 13 covers bit 1 for a new pagination value, bit 4 and the full-rebind bit 8.
        long countFlags = 13 & flags;
        String countText;
        if (countFlags != 0) {
            LiveData<?> pagination;
            if (favoritesViewModel != null) {
                pagination = favoritesViewModel.pagination;
            } else {
                pagination = null;
            }
            int defaultCount = 0;
            // Registers local field 0 on the current view model's pagination LiveData, so its
            // changes come back through onFieldChange.
            updateLiveDataRegistration(0, pagination);
            PaginationResponse response;
            if (pagination != null) {
                response = (PaginationResponse) pagination.getValue();
            } else {
                response = null;
            }
            // The count falls back to 0 when there is no view model, no LiveData or no value yet;
            // a response with count 12 formats store_attractions_count with 12.
            int count = response != null ? response.getCount() : defaultCount;
            countText = this.titleView.getResources().getString(R.string.store_attractions_count, Integer.valueOf(count));
        } else {
            countText = null;
        }
        // Example: a pagination change alone gives flags of 1, which passes mask 13 but not bit 8,
        // so only the count text is rewritten.
        if ((flags & 8) != 0) {
            AppBarLayout appBarLayout = this.appBar;
            ViewBindingAdapters.bindText(appBarLayout, appBarLayout.getResources().getString(R.string.store_attractions_title), null);
        }
        if (countFlags != 0) {
            BindingAdapters.setText(this.titleView, countText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 with fieldId 0 marks the binding dirty; every other combination
        // returns false.
        if (localFieldId == 0) {
            LiveData<?> pagination = (LiveData<?>) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    changed = true;
                }
            }
        }
        return changed;
    }
}
