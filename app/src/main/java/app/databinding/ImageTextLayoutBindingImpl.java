/*
 * Concrete binding for ImageTextLayoutBinding that writes no data to its views. Its only state is
 * a dirty flag: invalidateAll sets it to 1 before requesting a rebind, executeBindings resets it
 * to 0, and hasPendingBindings tests it against 0. onFieldChange returns false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ImageTextLayoutBindingImpl extends ImageTextLayoutBinding {

    /**
     * Filled once in the static block with three view ids, mapped to indexes 1 to 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.icon_483, 1);
        viewIds.put(R.id.subtitleView, 2);
        viewIds.put(R.id.subtitle_text_8f2, 3);
    }

    public ImageTextLayoutBindingImpl(DataBindingComponent component, View root, ImageView imageView, ConstraintLayout layout, TextView titleView, TextView subtitleView) {
        super(component, root, imageView, layout, titleView, subtitleView);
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
        // The rebind is requested only after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
