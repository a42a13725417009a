/*
 * Abstract binding base for the item_app row, holding the icon and action button views plus the
 * NamedIcon item. ImageButtonItemWithIdsBinding's executeBindings reads that item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.menu.NamedIcon;
import com.nordator.app.R;

public abstract class ImageButtonItemBinding
        extends ViewDataBinding
{
    public static final int sDirtyFlags;
    public final ImageView iconView;
    /**
     * Read by ImageButtonItemWithIdsBinding for the button text; assigning the field directly
     * marks nothing dirty.
     */
    public NamedIcon item;
    public final MaterialButton actionButton;
    static
    {
        sDirtyFlags = 0;
    }
    
    public ImageButtonItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, MaterialButton actionButton)
    {
        // Passes 0, like the other bindings here whose onFieldChange only returns false.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    /** A row of the "open app" sheet (AppsAdapter). */
    public static ImageButtonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_app, root, attachToRoot, null);
    }
}
