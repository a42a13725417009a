/*
 * Keeps one pending-rebind bit for a layout made of a frame and a pager, and it updates neither
 * view. invalidateAll sets the bit and then requests a rebind, while executeBindings only clears
 * it. Both methods, and hasPendingBindings, reach the flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.nordator.app.R;

/**
 * Binding with no variables and one mapped view, viewPagerLayout in slot 1.
 */
public final class FrameViewPagerBindingImpl extends FrameViewPagerBinding {

    /**
     * Filled once when the class loads, with layout ids as keys and slot numbers as values.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.viewPagerLayout, 1);
    }

    public FrameViewPagerBindingImpl(DataBindingComponent component, View root, FrameLayout frameLayout, ViewPager2 pager) {
        // Both views pass straight to FrameViewPagerBinding, which keeps them as final fields.
        super(component, root, frameLayout, pager);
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes are never reported.
        return false;
    }
}
