/*
 * Icon-and-label item binding whose dirty flag only tracks whether a pass is due: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it, all
 * under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * Icon-label item with no bound variables; rebinding only resets the dirty flags.
 */
public final class ImageLabelItemBinding extends AbstractImageLabelBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays 0 after construction because the constructor never invalidates, so hasPendingBindings
     * is false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        // Two view ids mapped to indexes 1 and 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.label, 1);
        sViewsWithIds.put(R.id.icon_47a, 2);
    }

    public ImageLabelItemBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView label) {
        super(bindingComponent, root, icon, label);
    }

    @Override
    public final void executeBindings() {
        // Same lock as invalidateAll, so a flag set around a pass is either cleared by this pass
        // or survives for the next one.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The scheduled pass calls executeBindings, which resets the flag to 0.
        requestRebind();
    }

    /**
     * Observes no fields, so it always reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
