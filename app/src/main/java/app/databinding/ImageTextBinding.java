/*
 * Supplies rebind bookkeeping for a layout whose icon, text label and linear container are held by
 * ItemChapterTitleBinding. Nothing is bound from data. invalidateAll sets the flag to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ImageTextBinding extends ItemChapterTitleBinding {
    /**
     * Two view ids mapped to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_text_8fc, 1);
        sViewsWithIds.put(R.id.icon_489, 2);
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
        // Always false, because the base registers zero observable fields.
        return false;
    }

    /**
     * Icon, container and label pass straight through to the base in the same order.
     */
    public ImageTextBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView, LinearLayout contentLayout, TextView labelView) {
        super(_bindingComponent, _root, iconView, contentLayout, labelView);
    }
}
