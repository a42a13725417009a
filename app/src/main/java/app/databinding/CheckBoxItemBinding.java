/*
 * Concrete binding for the checkbox item layout, which has no binding expressions. Its passes only
 * clear dirtyFlags, invalidateAll() sets the flag to 1 and asks for a rebind, and field changes
 * are ignored. The check box is registered under index 1 of the view map.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class CheckBoxItemBinding extends CheckBoxBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.check_box, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only consumes the flag set by invalidateAll();
            // that is what makes hasPendingBindings() turn false.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to report.
        return false;
    }

    public CheckBoxItemBinding(DataBindingComponent boundComp, View boundParam, CheckBox checkBox) {
        super(boundComp, boundParam, checkBox);
    }
}
