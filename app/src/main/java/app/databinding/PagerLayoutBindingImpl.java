/*
 * Keeps one pending-rebind bit for a layout holding a pager and a constraint layout, and it writes
 * to neither view. invalidateAll sets the bit and then requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.nordator.app.R;

/**
 * Binding with no variables and itemLayout mapped to slot 1.
 */
public final class PagerLayoutBindingImpl extends FragmentTourProgressMapBinding {

    /**
     * Filled in the static block below, once, when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.itemLayout, 1);
    }

    public PagerLayoutBindingImpl(DataBindingComponent component, View root, ViewPager2 pager, ConstraintLayout layout) {
        // The pager comes before the layout, and both go to FragmentTourProgressMapBinding as
        // received.
        super(component, root, pager, layout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind runs after the lock is released, so the flag already reads 1 when it is
        // called.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }
}
