/*
 * Binds an icon-and-description item that has no binding expressions. Its bind cycle only tracks a
 * pending flag, raised by invalidateAll and cleared by executeBindings, and its views come from
 * the constructor rather than from viewIdMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ItemIconDescriptionBinding extends ImageTextBaseBinding {

    /**
     * Maps the icon and text view IDs to slots 1 and 2.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon_482, 1);
        viewIdMap.put(R.id.text_view2, 2);
    }

    public ItemIconDescriptionBinding(DataBindingComponent component, View rootView, ImageView iconView,
                             TextView labelView) {
        super(component, rootView, iconView, labelView);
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
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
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
        // Returns false for every field id because nothing is observed.
        return false;
    }
}
