/*
 * Wraps a layout whose only bound view is a fragment container and which has no expressions. The
 * dirty flag raised by invalidateAll is cleared by the next executeBindings without touching any
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class FragmentContainerBinding extends ViewDataBinding {

    public long dirtyFlags;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(DataBindingComponent component, View rootView,
                                    FragmentContainerView fragmentContainer) {
        super(component, rootView, 0);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass only clears the pending state.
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
            // Set under the same lock that executeBindings and hasPendingBindings use to read it,
            // so a flag raised on another thread is seen.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
