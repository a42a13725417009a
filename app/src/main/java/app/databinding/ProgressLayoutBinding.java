/*
 * Binds the shared progress layout. setLoading stores the flag, marks bit 1 and schedules a
 * rebind, and executeBindings shows the root layout while loading and sets it to GONE otherwise.
 * ContainerBindingImpl drives it by calling setLoading during its own pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.ViewDataBinding;

public final class ProgressLayoutBinding extends ViewDataBinding {
    public long dirtyFlags;
    public boolean loading;
    public final LinearLayout layout;

    public ProgressLayoutBinding(View view) {
        super(null, view, 0);
        this.dirtyFlags = -1L;
        // A single slot, because the root LinearLayout is the only view this binding touches.
        Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.layout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Sets bit 2, so the first pass runs with loading false and hides the layout.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int visibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean loading = this.loading;
        long changed = flags & 3;
        if (changed != 0) {
            if (changed != 0) {
                if (loading) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            // E.g. setLoading(true) marks bit 1, and the next pass makes the layout VISIBLE;
            // setLoading(false) makes it GONE.
            visibility = loading ? View.VISIBLE : View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        if ((flags & 3) != 0) {
            this.layout.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 27 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(27);
        requestRebind();
    }
}
