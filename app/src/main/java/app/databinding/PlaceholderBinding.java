package app.databinding;

import android.view.View;

import W1.x_2;

public final class PlaceholderBinding extends x_2 {
    public static final int UNSET_ID = 0;
    public long dirtyFlags;

    public PlaceholderBinding(View root, int localFieldCount, Object component) {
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
        // Marks a full rebind, then y() requests that the pending bindings run.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int index, Object variable) {
        return false;
    }
}
