/*
 * Concrete binding for the item_app row. When bit 0x1 or 0x2 is pending, executeBindings copies
 * the item's name onto the action button. invalidateAll sets 0x2 and requests a rebind, and
 * sViewsWithIds maps R.id.icon to binding index 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import app.menu.NamedIcon;
import com.nordator.app.R;

public final class ImageButtonItemWithIdsBinding
        extends ImageButtonItemBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at zero here, so this class itself marks nothing pending until invalidateAll runs.
     */
    public long dirtyFlags;
    
    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NamedIcon item = this.item;
        // Example: after invalidateAll, flags 0x2 masked by 0x3 gives 0x2, so the text is written.
        long itemDirty = flags & 0x3;
        // A null item gives a null name, which is then written as the button text.
        String name = itemDirty != 0L && item != null ? item.name : null;
        if (itemDirty != 0L) {
            BindingAdapters.setText(this.actionButton, name);
        }
    }
    
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        // The icon view is located by id and stored at index 2 of the mapped bindings.
        sViewsWithIds.put(R.id.icon, 2);
    }
    
    public ImageButtonItemWithIdsBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, MaterialButton actionButton)
    {
        super(bindingComponent, root, iconView, actionButton);
    }
}
