/*
 * Binds an app bar's titles and a quantity text from a bitmask of pending changes. onFieldChange
 * raises bit 1 or bit 2 when one of two observed sources reports field 0, and invalidateAll
 * replaces the mask with bit 16. executeBindings takes and clears the mask under the object lock,
 * then updates only the views whose mask bits are set. The views themselves are held by
 * AppBarTitlesBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;

import adapters.ViewBindingAdapters;
import app.di2.DatesLiveData;
import com.nordator.app.R;

/**
 * Data binding for an app bar whose title shows a quantity.
 */
public final class AppBarQuantityBinding extends AppBarTitlesBinding {
    /**
     * Maps four layout view ids to binding-array slots 4 to 7.
     */
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    /**
     * Pending-change bits: 1 and 2 for the two observed sources, 16 for a full rebind; every
     * method that touches it holds synchronized(this).
     */
    public long dirtyFlags;

    static {
        AppBarQuantityBinding.SPARSE_IDS.put(R.id.view_16, 4);
        AppBarQuantityBinding.SPARSE_IDS.put(R.id.view_2, 5);
        AppBarQuantityBinding.SPARSE_IDS.put(R.id.view_17_643, 6);
        AppBarQuantityBinding.SPARSE_IDS.put(R.id.empty_layout, 7);
    }

    public AppBarQuantityBinding(DataBindingComponent component, View root, AppBarLayout appBar, TextView titleView, TextView subtitleView) {
        super(component, root, appBar, titleView, subtitleView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String actionButtonTitle = null;
        // Snapshots and clears the mask in one locked step, so changes flagged during this pass
        // start another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 27 is 16|8|2|1, so a full rebind or a change in either source enters this block.
        if ((27 & dirtyFlags) != 0L) {
            // 25 is 16|8|1: the first registration slot is refreshed on its own change or on a
            // full rebind.
            if ((dirtyFlags & 25) != 0L) {
                this.updateLiveDataRegistration(0, null);
            }
            // 26 is 16|8|2, the same test for the second slot.
            if ((dirtyFlags & 26) != 0L) {
                this.updateLiveDataRegistration(1, null);
                this.titleView.getResources().getQuantityString(R.plurals.tours_count, 0, Integer.valueOf(0));
                // Count 0 is passed both as the plural selector and as the format argument.
                actionButtonTitle = this.titleView.getResources().getQuantityString(R.plurals.tours_count, 0, Integer.valueOf(0));
            }
        }
        // Reuses mask 25: the app bar titles and the subtitle are set to null.
        if ((dirtyFlags & 25) != 0L) {
            ViewBindingAdapters.setTitles(this.appBar, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, null);
        }
        // actionButtonTitle is non-null only when mask 26 matched above, which is the same test,
        // so the title gets the quantity text.
        if ((dirtyFlags & 26) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, actionButtonTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 16 replaces any earlier bits; every mask tested in
            // executeBindings includes 16.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                DatesLiveData dates = (DatesLiveData) object;
                // Only field id 0 marks the binding dirty; any other id returns false and leaves
                // the mask unchanged.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;

            }

        }
        return false;
    }
}
