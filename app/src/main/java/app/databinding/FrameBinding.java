package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordator.app.R;

import androidx.databinding.DataBindingComponent;

public final class FrameBinding extends AbstractFrameBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The title text is slot 1; the frame itself is not listed in this map.
        viewIdIndex.put(R.id.text_toolbar_title, 1);
    }

    public FrameBinding(DataBindingComponent component, View root, FrameLayout frameLayout, TextView toolbar) {
        super(component, root, frameLayout, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set; executeBindings() clears the bits without updating views.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind, then requestRebind() requests a pass that only clears the flag.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
