/*
 * Binding for a layout with a single TextView, which is passed straight to TitleBaseBinding. It
 * binds no data, so executeBindings only clears dirtyFlags and the flag methods just track calls
 * to invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class SingleTextBinding extends TitleBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.text_view2, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(fieldId) {
            default: return false;
        }
    }

    /**
     * Takes the TextView directly instead of looking it up. It leaves dirtyFlags at 0 without
     * requesting a rebind, so hasPendingBindings is false until invalidateAll runs.
     */
    public SingleTextBinding(final DataBindingComponent bindingComponent, final View root,
                final TextView textView) {
        super(bindingComponent, root, textView);
    }
}
