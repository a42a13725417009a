/*
 * Binding for a download dialog row holding an image view, a layout and a label, with an empty
 * update cycle. invalidateAll() marks bit 1 and requests a rebind, the later executeBindings()
 * resets the flags, and hasPendingBindings() is true only between those two steps. The flags are
 * guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordator.app.R;

import androidx.databinding.DataBindingComponent;

public final class FragmentDownloadDialogItemBinding extends AbstractImageRowBinding {
    /**
     * Maps battery_icon and row_label to binding slots 1 and 2.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndex.put(R.id.battery_icon, 1);
        viewIdIndex.put(R.id.row_label, 2);
    }

    /**
     * Forwards the three child views unchanged to AbstractImageRowBinding.
     */
    public FragmentDownloadDialogItemBinding(DataBindingComponent component, View root, ImageView battery, LinearLayout text, TextView iconLabel) {
        super(component, root, battery, text, iconLabel);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set; executeBindings() clears the bits and touches no views.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
