/*
 * Binds a list screen with three states taken from a ProductListViewModel: a loading section, an
 * empty section and the list inside a scroll view. The two LiveData fields, loadingState and
 * emptyState, are registered under local ids 0 and 1. A change in either sets bit 1 or 2 through
 * onFieldChange and leads to executeBindings. That pass works out visibility from both values
 * together, so each section depends on the pair and not only on the field that changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewDataBinding;
import app.factory.ProductListViewModel;
import adapters.ViewBindingAdapters;
import com.nordator.app.R;

public final class SectionBindingImpl extends ScrollListBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        // The label view has no binding tag, so it gets slot 5, after the root, scroll view,
        // recycler and the two sections in slots 0 to 4.
        sparseIntArray.put(R.id.label_view, 5);
    }

    public SectionBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, sparseIds));
    }

    private SectionBindingImpl(View view, Object[] bindings) {
        super(null, view, (NestedScrollView) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        TextView labelView = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        this.sectionOne = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        this.sectionTwo = linearLayout2;
        linearLayout2.setTag(null);
        this.scrollView.setTag(null);
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only fieldId 0 counts; any other property id is ignored.
     */
    private boolean viewModelEmptyState(androidx.lifecycle.MutableLiveData emptyState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean viewModelLoadingState(androidx.lifecycle.MutableLiveData loadingState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductListViewModel productListViewModel = this.sheetController;
        // 23 is bits 1, 2, 4 and 16. 21 leaves out bit 2, so when only emptyState has changed,
        // loadingState is not read here.
        long changed = flags & 23;
        Boolean loadingValue;
        boolean loading;
        boolean notLoading;
        boolean empty;
        boolean notEmpty;
        androidx.lifecycle.MutableLiveData loadingState;
        boolean scrollVisible;
        if (changed != 0) {
            if ((flags & 21) != 0) {
                if (productListViewModel != null) {
                    loadingState = productListViewModel.loadingState;
                } else {
                    loadingState = null;
                }
                // Registering under id 0 makes later loadingState changes arrive at onFieldChange
                // as local field 0.
                updateLiveDataRegistration(0, loadingState);
                if (loadingState != null) {
                    loadingValue = (Boolean) loadingState.getValue();
                } else {
                    loadingValue = null;
                }
                // A missing model, LiveData or value unboxes to false and counts as not loading.
                loading = ViewDataBinding.safeUnbox(loadingValue);
                scrollVisible = !loading;
                notLoading = scrollVisible;
            } else {
                loading = false;
                scrollVisible = false;
                notLoading = false;
                loadingState = null;
                loadingValue = null;
            }
            androidx.lifecycle.MutableLiveData emptyState;
            if (productListViewModel != null) {
                emptyState = productListViewModel.emptyState;
            } else {
                emptyState = null;
            }
            updateLiveDataRegistration(1, emptyState);
            empty = ViewDataBinding.safeUnbox(emptyState != null ? (Boolean) emptyState.getValue() : null);
            if (changed != 0) {
                // These bits in the local copy record which way empty went. Either 64 or 256 ends
                // up set, so the block below runs every time this one does.
                flags |= empty ? 64 : 32;
            }
            notEmpty = !empty;
            if ((flags & 23) != 0) {
                flags |= !empty ? 256 : 128;
            }
        } else {
            notEmpty = false;
            empty = false;
            scrollVisible = false;
            loading = false;
            notLoading = false;
            loadingState = null;
            loadingValue = null;
        }
        // Reads loadingState again, which covers a pass where only emptyState changed and loading
        // was left false above. E.g. empty turns true while loading is true: the value read here
        // keeps the empty section hidden.
        if ((flags & 320) != 0) {
            if (productListViewModel != null) {
                loadingState = productListViewModel.loadingState;
            }
            updateLiveDataRegistration(0, loadingState);
            loading = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : loadingValue);
            notLoading = !loading;
        }
        long visibilityChanged = flags & 23;
        boolean sectionOneVisible;
        boolean listVisible;
        if (visibilityChanged != 0) {
            // The empty section shows only when the list is empty and not loading, and the list
            // shows only when it is not empty and not loading. E.g. loading false and empty true:
            // the empty section is on and the list is off.
            sectionOneVisible = empty ? notLoading : false;
            listVisible = notEmpty ? notLoading : false;
        } else {
            sectionOneVisible = false;
            listVisible = false;
        }
        if (visibilityChanged != 0) {
            ViewBindingAdapters.setVisible(this.sectionOne, sectionOneVisible);
            ViewBindingAdapters.setVisible(this.listView, listVisible);
        }
        if ((flags & 21) != 0) {
            // Applied only when bit 1, 4 or 16 is dirty, so a pass caused by emptyState alone
            // leaves the loading section and scroll view unchanged.
            ViewBindingAdapters.setVisible(this.sectionTwo, loading);
            ViewBindingAdapters.setVisible(this.scrollView, scrollVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids match the registrations in executeBindings: 0 for loadingState, 1 for
        // emptyState.
        if (localFieldId == 0) {
            return viewModelLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return viewModelEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
}
