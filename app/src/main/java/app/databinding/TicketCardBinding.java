/*
 * Binds a ticket card with no expressions. Its views arrive through the constructor, and the bind
 * cycle only raises a pending flag in invalidateAll and clears it in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class TicketCardBinding extends TicketCardBaseBinding {

    /**
     * Maps three view IDs to slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon_478, 1);
        viewIdMap.put(R.id.price_text, 2);
        viewIdMap.put(R.id.end_icon, 3);
    }

    public TicketCardBinding(DataBindingComponent component, View rootView, ImageView iconView, ImageView statusIconView, ConstraintLayout cardLayout, TextView titleView) {
        super(component, rootView, iconView, statusIconView, cardLayout, titleView);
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
            // 1 is the only flag value used here, and any nonzero value makes hasPendingBindings
            // true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every id.
        return false;
    }
}
