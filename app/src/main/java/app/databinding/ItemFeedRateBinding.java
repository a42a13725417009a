/*
 * Card binding that binds no data: the image, title and root come in through the constructor. Its
 * only state is one dirty bit that invalidateAll sets and executeBindings clears, so
 * hasPendingBindings reports true only between a requested rebind and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ItemFeedRateBinding extends CardBaseBinding {
    public long dirtyFlags;
    /**
     * Static table from layout ids to binding indices 1 to 3, filled once when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_5_1f9, 1);
        viewIds.put(R.id.view_6, 2);
        viewIds.put(R.id.title_text_922, 3);
    }

    public ItemFeedRateBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, ImageView image, TextView title) {
        // Views are passed in rather than looked up, and no invalidateAll is made here, so the
        // flags stay 0 until a rebind is requested.
        super(bindingComponent, root, layout, image, title);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. This only clears the bit set by invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
