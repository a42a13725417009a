package app.databinding;

import android.view.View;

/**
 * A binding with no views or variables; only the one-bit dirty state remains.
 */
public final class FlagsOnlyBindingImpl extends W1.x_2 {

    public long dirtyFlags;

    public FlagsOnlyBindingImpl(View view, int root, Object component) {
        super(view, root, component);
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
    public final boolean v(int i, int j, Object obj) {
        switch (i) {
            case 0:

                return false;
            default:
                return false;
        }
    }


}
