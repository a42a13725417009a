/*
 * Concrete pager binding with no data variables. invalidateAll sets the dirty flag to 1 and
 * requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * set. The views themselves live in PagerContainerBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class PagerLayoutBinding extends PagerContainerBinding {

    /**
     * Maps the pager and indicator ids to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    /**
     * Container first, then pager, matching the base constructor's order.
     */
    public PagerLayoutBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout tabContainer, ViewPager2 pager) {
        super(_bindingComponent, _root, tabContainer, pager);
    }
}
