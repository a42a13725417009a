/*
 * Wraps a single label text view and declares no variables. invalidateAll() sets a flag and asks
 * for a rebind, hasPendingBindings() reports that flag, and executeBindings() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.nordator.app.R;

import androidx.databinding.DataBindingComponent;

public final class TextItemBinding extends AbstractTextBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The label takes slot 1 in the bound-views array; slot 0 is the root.
        viewIdIndex.put(R.id.text_label, 1);
    }

    public TextItemBinding(DataBindingComponent component, View root, TextView tv) {
        super(component, root, tv);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll() and executeBindings() use, so a
        // check cannot see a torn 64-bit value written by another thread.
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
            // Bit 1 is the full-rebind flag, cleared in executeBindings(), which updates nothing.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every field id, since this binding registers no observables to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
