/*
 * A binding over the chip filter views that has no expressions. Its dirty flag only records that a
 * rebind was requested, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.chip.Chip;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ChipGroupBinding extends ChipFilterBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps the layout ids of the icon and the three chips to slots 1 to 4.
        sparseIntArray.put(R.id.icon_47f, 1);
        sparseIntArray.put(R.id.first_chip, 2);
        sparseIntArray.put(R.id.second_chip, 3);
        sparseIntArray.put(R.id.third_chip, 4);
    }

    public ChipGroupBinding(DataBindingComponent bindingComponent, View view, Chip chip, Chip chip2, Chip chip3, ImageView imageView) {
        super(bindingComponent, view, chip, chip2, chip3, imageView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing the flag under the lock is the whole pass; afterwards hasPendingBindings
        // returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds bit 1 and clears it.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
