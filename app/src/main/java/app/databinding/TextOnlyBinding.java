/*
 * Wraps one text view with a pending flag and binds nothing into it. invalidateAll is the only
 * thing that raises the flag, because onFieldChange ignores every call, and executeBindings simply
 * resets it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Data binding for components that display text.
 */
public final class TextOnlyBinding extends ViewDataBinding {
    public final TextView textView;
    public long dirtyFlags;

    public TextOnlyBinding(DataBindingComponent component, View root, TextView textView) {
        // Declares zero observed sources to the base class.
        super(component, root, 0);
        this.textView = textView;
    }

    /**
     * Only clears pending flags. invalidateAll() sets bit 1 so that one pass still runs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use when they
        // change it.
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
        return false;
    }
}
