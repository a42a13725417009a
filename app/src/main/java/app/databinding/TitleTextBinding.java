/*
 * Binds a single text view to the title field, writing it through BindingAdapters.setText on any
 * pass where bit 1 or bit 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import adapters.BindingAdapters;
import databinding.ViewDataBinding;

public final class TitleTextBinding extends ViewDataBinding {

    public static final int INITIAL_STATE = 0;

    public final TextView titleView;

    /**
     * Assigning title marks nothing dirty in this class; call invalidateAll afterwards so the view
     * picks up the new text.
     */
    public String title;

    public long dirtyFlags = -1L;

    public TitleTextBinding(View root) {
        super(null, root, 0);

        Object[] views = ViewDataBinding.mapBindings(root, 1, null, null);

        this.titleView = ((TextView) views[0]);

        this.titleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies within mask 3 in executeBindings, so an invalidation rewrites the title.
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

        String title = this.title;

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setText(this.titleView, title);
        }
    }
}
