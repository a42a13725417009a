/*
 * Supplies rebind bookkeeping, on top of PlainViewBinding, for a toolbar layout with an icon, a
 * button and a title. invalidateAll sets the flag to 1 and requests a rebind, executeBindings
 * clears it without binding anything, and hasPendingBindings reports whether the flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.nordator.app.R;

public final class ToolbarBinding extends PlainViewBinding {
    /**
     * Three view ids mapped to slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_482, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.title_text_8d3, 3);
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
        return false;
    }

    /**
     * Unlike the other bindings here, this constructor takes the root, a local field count and the
     * component, and passes them on unchanged in that order.
     */
    public ToolbarBinding(View _root, int localFieldCount, Object _bindingComponent) {
        super(_root, localFieldCount, _bindingComponent);
    }
}
