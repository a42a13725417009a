/*
 * Binding with no views or variables of its own, whose local field count is chosen by the caller.
 * Its dirty flag only records that a rebind was requested, until executeBindings() resets it to
 * zero.
 */
package app.databinding;

import android.view.View;

import databinding.ViewDataBinding;

public final class PlaceholderBinding extends ViewDataBinding {
    public static final int UNSET_ID = 0;
    public long dirtyFlags;

    /**
     * Argument order differs from the superclass call: root comes first here, but component is
     * passed first to super.
     */
    public PlaceholderBinding(View root, int localFieldCount, Object component) {
        super(component, root, localFieldCount);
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
        // Marks a full rebind, then requestRebind() requests that the pending bindings run.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
