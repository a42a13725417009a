package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

/**
 * Static settings form binding: nothing is bound, so a rebind only clears the dirty flags.
 */
public final class SettingsFormBinding extends AbstractSettingsFormBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Ten view ids mapped to indexes 1 to 10 for lookup by the binding base class.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364141, 1);
        sViewsWithIds.put(2131364101, 2);
        sViewsWithIds.put(2131364077, 3);
        sViewsWithIds.put(2131362368, 4);
        sViewsWithIds.put(2131364151, 5);
        sViewsWithIds.put(2131364066, 6);
        sViewsWithIds.put(2131364140, 7);
        sViewsWithIds.put(2131364063, 8);
        sViewsWithIds.put(2131364093, 9);
        sViewsWithIds.put(2131362075, 10);
    }

    public SettingsFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, View divider, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView valueText, TextView labelText, TextView hintText, TextView descriptionText) {
        super(bindingComponent, root, button, divider, titleText, subtitleText, priceText, dateText, valueText, labelText, hintText, descriptionText);
    }

    @Override
    public final void executeBindings() {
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

    /**
     * Bit 1 only schedules a pass; executeBindings() has nothing to apply.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields, so changes are never handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
