/*
 * Minimal binding with no views or data: invalidateAll sets one flag and requests a rebind,
 * executeBindings only clears it, and hasPendingBindings is true in between.
 */
package app.databinding;

import android.view.View;

import databinding.ViewDataBinding;

public final class SimpleBinding extends ViewDataBinding {
    public long dirtyFlags;

    public SimpleBinding(View root, int bufferCount, Object forcedBinding) {
        // Passes the forced binding first, then the root and the buffer count, an order different
        // from this constructor's own parameters.
        super(forcedBinding, root, bufferCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
