/*
 * Completes ToolbarBinding2 without binding any data. The toolbar layout, the back and menu
 * buttons and the title text are passed in, and the overrides only keep a one-bit dirty state that
 * invalidateAll() sets, hasPendingBindings() reports and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * Has no bound variables. executeBindings() only clears the flags, and invalidateAll() sets bit 1, so hasPendingBindings() reports pending
 * work until the next executeBindings().
 */
public final class ToolbarBindingImpl extends ToolbarBinding2 {
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndexMap.put(R.id.view_4_419, 1);
        viewIdIndexMap.put(R.id.title_text, 2);
        viewIdIndexMap.put(R.id.view_5_41d, 3);
    }

    /**
     * Does not call invalidateAll(), so dirtyFlags is 0 after construction. When this class is
     * StoreDetailBindingImpl's toolbar include, that parent's invalidateAll() sets the bit, and
     * the parent's hasPendingBindings() then reports true through this class.
     */
    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View view, ConstraintLayout toolbarLayout, ImageButton backButton, ImageButton menuButton, TextView titleText) {
        super(bindingComponent, view, toolbarLayout, backButton, menuButton, titleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
