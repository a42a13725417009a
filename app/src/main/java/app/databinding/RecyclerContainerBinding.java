/*
 * Final binding that exposes a single RecyclerView and has no data variables. invalidateAll sets
 * its dirty flag to 1 before requesting a rebind, and executeBindings clears the flag without
 * binding anything. hasPendingBindings reports whether the flag is set.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public final class RecyclerContainerBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public long mDirtyFlags;
    public final RecyclerView list;

    public RecyclerContainerBinding(DataBindingComponent _bindingComponent, View root, RecyclerView list2) {
        // Zero observable fields, so onFieldChange always returns false.
        super(_bindingComponent, root, 0);
        this.list = list2;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
