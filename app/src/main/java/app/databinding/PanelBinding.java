/*
 * Binding for a panel with three text views, a layout and a recycler list, whose binding cycle
 * only tracks a dirty flag. invalidateAll() stores bit 2 and requests a rebind, executeBindings()
 * sets the flags back to zero, and hasPendingBindings() reports any nonzero value. All flag access
 * is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordator.app.R;

import androidx.databinding.DataBindingComponent;

public final class PanelBinding extends ListContainerBinding {
    /**
     * Maps panel_header, panel_deck, panel_image and panel_color_layer to binding slots 1 through
     * 4.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndex.put(R.id.panel_header, 1);
        viewIdIndex.put(R.id.panel_deck, 2);
        viewIdIndex.put(R.id.panel_image, 3);
        viewIdIndex.put(R.id.panel_color_layer, 4);
    }

    /**
     * Passes the five views unchanged and in this order to ListContainerBinding.
     */
    public PanelBinding(DataBindingComponent component, View root, TextView eyebrow, LinearLayout infoBlock, TextView overline, RecyclerView recycler, TextView title) {
        super(component, root, eyebrow, infoBlock, overline, recycler, title);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists while any dirty bit is set; invalidateAll() sets one, executeBindings() clears them.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is ever set, and executeBindings() clears all bits without touching any view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
