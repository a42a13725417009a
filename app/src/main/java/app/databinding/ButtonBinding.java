/*
 * Binds a layout that holds one Button and keeps a reference to it in actionButton, but pushes no
 * data into it. invalidateAll sets bit 1 and requests a rebind, hasPendingBindings reports any
 * nonzero bit, and executeBindings only clears the bits because there is nothing to write.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public final class ButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS =
               0;

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until a caller invalidates.
     */
    public long dirtyFlags;

    public final Button actionButton;

    public ButtonBinding(final DataBindingComponent bindingComponent, final View root,
                final Button actionButton) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.actionButton = actionButton;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(fieldId) {
            default: return false;
        }
    }
}
