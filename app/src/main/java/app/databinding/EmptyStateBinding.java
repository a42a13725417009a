/*
 * Keeps only a pending-change flag and binds nothing: invalidateAll sets bit 1 and requests a
 * rebind, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.view.View;
import databinding.ViewDataBinding;

public final class EmptyStateBinding extends ViewDataBinding {
    public long dirtyFlags;

    /**
     * Takes the field count from the caller instead of a constant, and passes the component first
     * to the base constructor, unlike its own parameter order.
     */
    public EmptyStateBinding(View root, int localFieldCount, Object component) {
        super(component, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is handled, so a field change never marks this binding dirty.
        return false;
    }
}
