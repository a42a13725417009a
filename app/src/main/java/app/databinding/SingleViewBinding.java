package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.nordator.app.R;

public final class SingleViewBinding extends PlainViewBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 1 of the bound-views array; slot 0 is the root.
        viewIdIndex.put(R.id.single_view, 1);
    }

    public SingleViewBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Setting the bit and calling y() only schedules a g() call, which clears it.
            this.dirtyFlags = 1;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int index, Object variable) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
