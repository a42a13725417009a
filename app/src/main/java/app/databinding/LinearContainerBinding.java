/*
 * Binds a layout whose only bound view is a linear container, with no expressions to apply.
 * executeBindings clears the flag that invalidateAll raises, so hasPendingBindings turns false
 * after each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout container;
    public long dirtyFlags;

    public LinearContainerBinding(DataBindingComponent component, View rootView, LinearLayout container) {
        super(component, rootView, 0);
        this.container = container;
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
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, and nothing reads the individual bits.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this returns false for every id.
        return false;
    }
}
