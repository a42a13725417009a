package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import binding.OperationResult;
import com.nordator.app.R;

/**
 * Concrete text holder with nothing bound; it only exposes the label.
 */
public final class SimpleTextBinding extends TextHolderBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // One id mapped to slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.title_text, 1);
    }

    public SimpleTextBinding(OperationResult operationResult, View view, TextView textView) {
        super(operationResult, view, textView);
    }

    @Override // binding.BindingUtils
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so binding only clears the dirty state.
            this.dirtyFlags = 0L;
        }
    }

    @Override // binding.BindingUtils
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // binding.BindingUtils
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // binding.BindingUtils
    public final boolean onFieldChange(int fieldId, int changeId, Object view) {
        return false;
    }
}
