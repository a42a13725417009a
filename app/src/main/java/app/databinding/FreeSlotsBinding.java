/*
 * Concrete binding for the view_summary layout built on RoundedImageBinding, with no binding
 * expressions of its own. Its work is to keep the included item_free_slots binding, held as
 * progress, in step. Each pass clears dirtyFlags and runs the include's own pass, invalidateAll()
 * resets both, and hasPendingBindings() reports work in either one. A change in the include, local
 * field 0, sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nordator.app.R;

public final class FreeSlotsBinding extends RoundedImageBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The include sits in the view at index 1, and its binding lands at index 2 of the
        // seven-slot array.
        sIncludes.setIncludes(1, new String[]{"item_free_slots"}, new int[]{2}, new int[]{R.layout.item_free_slots});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_6, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.title_text_928, 5);
        sViewsWithIds.put(R.id.subtitle_text_929, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        progress.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            // Only local field 0 is handled; any other local id, or a fieldId other than 0,
            // reports no change.
            return false;
        }
        TextOnlyBinding slotsBinding = (TextOnlyBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public FreeSlotsBinding(DataBindingComponent boundComp, View boundParam, RoundedImageView image, TextOnlyBinding progress,
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(boundComp, boundParam, image, progress, titleText, subtitleText, detailText);
    }
}
