/*
 * Shows or hides its single root view from the visible flag. On any pass where bit 1 or bit 2 is
 * set, true becomes View.VISIBLE (0) and false becomes View.GONE (8).
 */
package app.databinding;

import android.view.View;

import databinding.ViewDataBinding;

public final class VisibilityBinding extends ViewDataBinding {

    public final View root;

    /**
     * Setting this field alone marks nothing dirty in this class; invalidateAll sets bit 2, so the
     * next pass applies the new value.
     */
    public boolean visible;

    public long dirtyFlags = -1L;

    public VisibilityBinding(View root) {
        super(null, root, 0);

        // There is one slot, and the root itself is the only bound view.
        Object[] views = ViewDataBinding.mapBindings(root, 1, null, null);

        this.root = ((View) views[0]);

        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        int visibility = 0;

        boolean visible = this.visible;

        long visibilityValue;

        if ((dirtyFlags & 3L) != 0L) {
            if ((dirtyFlags & 3L) != 0L) {
                if (visible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The flag set shows the view (VISIBLE), else it is GONE
            if (visible) {
                visibilityValue = 0L;
            } else {
                visibilityValue = 8L;
            }

            visibility = (int) visibilityValue;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.root.setVisibility(visibility);
        }
    }
}
