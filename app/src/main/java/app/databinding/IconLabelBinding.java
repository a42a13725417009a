/*
 * Binds an icon and a label without observing any data: the super call registers zero local
 * fields, and onFieldChange never reports a change. Each pass shows the icon only when the unboxed
 * value is zero and writes a null label.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import adapters.ViewBindingAdapters;

public final class IconLabelBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;

    public long dirtyFlags;

    public IconLabelBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView label
    ) {
        super(bindingComponent, root, 0);

        this.icon = icon;

        this.label = label;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks in executeBindings (6 for the icon, 5 for the label),
            // so one invalidation refreshes both views.
            dirtyFlags = 4L;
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

        int iconValue = 0;

        long iconDirty = dirtyFlags & 6L;

        boolean showIcon = false;

        if (iconDirty != 0L) {
            // The source is a null Integer, so the icon's visibility depends only on what
            // safeUnbox returns for null.
            iconValue = ViewDataBinding.safeUnbox((Integer) null);

            showIcon = iconValue == 0;
        }

        if (iconDirty != 0L) {
            ViewBindingAdapters.setVisible(this.icon, showIcon);
        }

        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.label, null);
        }
    }
}
