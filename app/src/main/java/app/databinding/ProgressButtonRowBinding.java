/*
 * Concrete progress-button row binding that receives its views through the constructor and
 * forwards them unchanged to ProgressButtonBinding. executeBindings writes no view and only clears
 * dirtyFlags. The flag methods therefore just track whether invalidateAll has been called since
 * the last execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.mitaro.materialprogressbutton.MaterialProgressButton;
import com.nordator.app.R;

public final class ProgressButtonRowBinding extends ProgressButtonBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until a caller invalidates.
     */
    public long dirtyFlags;

    static {
        // Maps five layout ids to slots 1 to 5, while the constructor takes its views as arguments
        // instead of looking them up.
        viewIdMap.put(R.id.time_text, 1);
        viewIdMap.put(R.id.view_11_240, 2);
        viewIdMap.put(R.id.details_text, 3);
        viewIdMap.put(R.id.price_text, 4);
        viewIdMap.put(R.id.progress_button, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(fieldId) {
            default: return false;
        }
    }

    public ProgressButtonRowBinding(final DataBindingComponent bindingComponent, final View root,
                final MaterialProgressButton progressButton,
                final ConstraintLayout container,
                final View indicator,
                final TextView titleText,
                final TextView subtitleText,
                final TextView countText) {
        super(bindingComponent, root, progressButton, container, indicator, titleText, subtitleText, countText);
    }
}
