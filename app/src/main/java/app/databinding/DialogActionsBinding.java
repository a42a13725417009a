/*
 * Supplies rebind bookkeeping for a dialog layout whose two buttons and three text views are held
 * by DialogButtonsBinding. No variables are bound, so executeBindings only resets the dirty mark
 * that invalidateAll sets before requesting a rebind. hasPendingBindings is therefore true only
 * between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class DialogActionsBinding extends DialogButtonsBinding {
    /**
     * Maps six view ids to view slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_text_8d5, 1);
        sViewsWithIds.put(R.id.subtitle_text_8c9, 2);
        sViewsWithIds.put(R.id.buttons_layout, 3);
        sViewsWithIds.put(R.id.first_button, 4);
        sViewsWithIds.put(R.id.details_text_8cb, 5);
        sViewsWithIds.put(R.id.second_button, 6);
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
        // Returns false for every field because none are observed.
        return false;
    }

    /**
     * Arguments go to the base in the same order: positive button, negative button, title,
     * message, footer.
     */
    public DialogActionsBinding(DataBindingComponent _bindingComponent, View _root, Button positiveButton, Button negativeButton, TextView titleView, TextView messageView, TextView footerView) {
        super(_bindingComponent, _root, positiveButton, negativeButton, titleView, messageView, footerView);
    }
}
