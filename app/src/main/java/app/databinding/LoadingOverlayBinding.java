/*
 * Binds a loading overlay with no expressions, built on PlainViewBinding rather than taking views
 * as constructor arguments. Its bind cycle only raises and clears a pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.nordator.app.R;

public final class LoadingOverlayBinding extends PlainViewBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // The only mapped view ID, placed in slot 1.
        viewIdMap.put(R.id.icon, 1);
    }

    public LoadingOverlayBinding(View view, int localFieldCount, Object bindingComponent) {
        // The arguments are passed through unchanged, in the order PlainViewBinding takes them.
        super(view, localFieldCount, bindingComponent);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
