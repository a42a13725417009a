/*
 * Concrete section binding over PlainViewBinding whose binding step writes nothing.
 * executeBindings only clears dirtyFlags, invalidateAll sets bit 1 and requests a rebind, and
 * hasPendingBindings reports whether any bit remains set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.nordator.app.R;

public final class SectionBinding extends PlainViewBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.title_text_8f7, 1);
        viewIdMap.put(R.id.icon_474, 2);
        viewIdMap.put(R.id.subtitle_text_90f, 3);
        viewIdMap.put(R.id.details_text_910, 4);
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
     * Forwards root, localFieldCount and bindingComponent unchanged. dirtyFlags starts at 0 and no
     * invalidateAll call happens here, so no rebind is pending after construction.
     */
    public SectionBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
