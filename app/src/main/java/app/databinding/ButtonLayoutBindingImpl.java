/*
 * Concrete binding for the button layout that tracks only whether a rebind is pending.
 * invalidateAll marks it dirty and requests a rebind, executeBindings clears the mark without
 * writing any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.nordator.app.R;

public final class ButtonLayoutBindingImpl extends ButtonLayoutBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.button, 1);
    }

    public ButtonLayoutBindingImpl(DataBindingComponent component, View root, MaterialButton button, LinearLayout layout) {
        super(component, root, button, layout);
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
        // requestRebind runs after the lock is released, so the monitor is held only while the
        // flag is written.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
