package app.databinding;

import android.view.View;

public final class EmptyStateBinding extends W1.x_2 {
    public long dirtyFlags;

    /**
     * localFieldCount and component go straight to the superclass. This binding has no expressions
     * of its own.
     */
    public EmptyStateBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    /**
     * There is nothing to apply, so a pass only clears the pending flags.
     */
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int dirtyFlags, Object object) {
        return false;
    }
}
