/*
 * Concrete LayoutTextBinding whose binding work is limited to a dirty flag. invalidateAll sets the
 * flag to 1 and requests a rebind, executeBindings sets it back to 0 without touching the views,
 * and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class LayoutTextBindingImpl extends LayoutTextBinding {

    /**
     * Maps the text view id to index 1, filled once in the static block.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.text, 1);
    }

    public LayoutTextBindingImpl(DataBindingComponent component, View root, LinearLayout layout, TextView textView) {
        super(component, root, layout, textView);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
