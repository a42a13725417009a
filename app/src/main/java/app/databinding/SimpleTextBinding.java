/*
 * A text holder binding with no expressions. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings only clears that bit, so pending state returns to false after each pass without
 * any view being written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class SimpleTextBinding extends TextHolderBinding {
    public static final SparseIntArray viewIds;
    /**
     * Left at 0 by the constructor, so no rebind is pending until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps the title text's layout id to slot 1.
        sparseIntArray.put(R.id.title_text, 1);
    }

    public SimpleTextBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
