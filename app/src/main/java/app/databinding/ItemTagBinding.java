package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import databinding.ViewDataBinding;

/**
 * Data binding for components that have a single button.
 */
public final class ItemTagBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final MaterialButton button;
    public long dirtyFlags;

    public ItemTagBinding(DataBindingComponent component, View root, MaterialButton button) {
        super(component, root, 0);
        this.button = button;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Integer actionTitle = null;
        String title = null;

        // Take and clear the pending flags under the lock, so a flag set while this pass runs is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 3) != 0 && (dirtyFlags & 3) != 0L) {
            dirtyFlags |= 4;
        }

        if ((dirtyFlags & 8) != 0) {
            title = getRoot().getContext().getString(ViewDataBinding.safeUnbox(actionTitle));
        }

        // Bits 1 and 2 both reach this branch; the text is the looked-up title, or null when no title is
        // set (bit 8 clear).
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks a full rebind with bit 2, then asks for a bind pass that executeBindings() will run.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so a change notification never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
