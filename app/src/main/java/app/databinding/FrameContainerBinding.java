/*
 * Wraps one frame layout in a binding that never updates any view. invalidateAll raises a flag and
 * requests a rebind, hasPendingBindings reports that flag, and executeBindings resets it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Frame container binding with no variables; only the invalidate-all flag is tracked.
 */
public final class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    /**
     * Starts at zero, so a new binding reports nothing pending until invalidateAll runs.
     */
    public long dirtyFlags;

    public FrameContainerBinding(DataBindingComponent component, View rootView, FrameLayout frameContainer) {
        // Zero observable local fields, which is why onFieldChange has no case to handle.
        super(component, rootView, 0);
        this.frameContainer = frameContainer;
    }

    @Override
    public final void executeBindings() {
        // Locking on this keeps the long flag from being read or written by halves while another
        // thread runs invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Single flag; executeBindings only clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is declined.
        return false;
    }
}
