package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nordator.app.R;

/**
 * Binding with no variables and one view id mapped by a raw numeric id.
 */
public final class LayoutTextBindingImpl extends LayoutTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // This raw id is mapped to slot 1. Changing the number breaks the lookup without any
        // compile error.
        viewIds.put(R.id.text, 1);
    }

    public LayoutTextBindingImpl(W1.f_2 component, View root, LinearLayout layout, TextView textView) {
        super(component, root, layout, textView);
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
