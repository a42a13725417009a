/*
 * Holds one pending-rebind bit for a layout with a single id in its static table. invalidateAll
 * sets the bit and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.nordator.app.R;

/**
 * Binding with only bullet_icon mapped to slot 1.
 */
public final class SingleViewBindingImpl extends PlainViewBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.bullet_icon, 1);
    }

    public SingleViewBindingImpl(View root, int rootIndex, Object component) {
        // PlainViewBinding hands these to the base with the component moved to the front.
        super(root, rootIndex, component);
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
        // Nothing is observed, so this is always false.
        return false;
    }
}
