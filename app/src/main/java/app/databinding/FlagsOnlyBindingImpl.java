/*
 * Keeps a single pending-rebind flag for a binding with no views: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the
 * instance lock.
 */
package app.databinding;

import android.view.View;
import databinding.ViewDataBinding;

/**
 * A binding with no views or variables; only the one-bit dirty state remains.
 */
public final class FlagsOnlyBindingImpl extends ViewDataBinding {

    public long dirtyFlags;

    public FlagsOnlyBindingImpl(View view, int root, Object component) {
        // The arguments are reordered so the base receives component first, then view, then root.
        super(component, view, root);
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
        // Both branches return false, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0:

                return false;
            default:
                return false;
        }
    }


}
