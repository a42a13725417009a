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
        super(root, rootIndex, component);
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
