/*
 * Binding for a layout with one mapped view and a no-op update cycle. invalidateAll() sets bit 1
 * and calls requestRebind(), executeBindings() resets the flags, and hasPendingBindings() reports
 * any nonzero flags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.nordator.app.R;

public final class SingleViewBinding extends PlainViewBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps single_view to binding slot 1.
        viewIdIndex.put(R.id.single_view, 1);
    }

    /**
     * Passes root, field count and component straight to PlainViewBinding and stores nothing.
     */
    public SingleViewBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the bit and calling requestRebind() only schedules a executeBindings() call, which clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
