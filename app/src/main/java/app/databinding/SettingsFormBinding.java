/*
 * Binding for a settings form that binds no values. It only keeps the views its superclass holds
 * and tracks a dirty flag, so rebind requests can be answered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.nordator.app.R;

public final class SettingsFormBinding extends AbstractSettingsFormBinding {

    /**
     * Pairs ten view ids with slot numbers 1 to 10; the table is built once in the static block.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.text1, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.text3, 3);
        sViewsWithIds.put(R.id.view_11_240, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.text_view2, 6);
        sViewsWithIds.put(R.id.title_text_92c, 7);
        sViewsWithIds.put(R.id.price_text, 8);
        sViewsWithIds.put(R.id.text9, 9);
        sViewsWithIds.put(R.id.progress_button, 10);
    }

    /**
     * Arguments go straight to the superclass in the order given.
     */
    public SettingsFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, View divider, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView valueText, TextView labelText, TextView hintText, TextView descriptionText) {
        super(bindingComponent, root, button, divider, titleText, subtitleText, priceText, dateText, valueText, labelText, hintText, descriptionText);
    }

    /**
     * Nothing is bound, so a pass only clears the flags, which makes hasPendingBindings return
     * false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true from invalidateAll until the next executeBindings.
     */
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
     * No observable fields are registered here, so field changes never trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
