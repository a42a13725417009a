/*
 * Concrete binding on LinearTextBaseBinding that only tracks a pending-rebind flag. invalidateAll
 * sets the flag to 1 and requests a rebind, executeBindings resets it to 0 without writing any
 * view, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ImageDetailBindingImpl extends LinearTextBaseBinding {

    /**
     * Maps the divider_top and icon_layout view ids to indexes 1 and 2, filled once in the static
     * block when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.divider_top, 1);
        viewIds.put(R.id.icon_layout, 2);
    }

    public ImageDetailBindingImpl(DataBindingComponent component, View root,
                                  ImageView imageView, LinearLayout text,
                                  TextView titleView) {
        super(component, root, imageView, text, titleView);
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
