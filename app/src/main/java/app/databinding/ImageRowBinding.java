/*
 * Abstract binding that only stores an icon, a container and a title view; it passes an observable
 * count of 0 and has no bindable values of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageRowBinding
        extends ViewDataBinding
{
    public static final int sDirtyFlags;
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    static
    {
        sDirtyFlags = 0;
    }
    
    public ImageRowBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, LinearLayout container, TextView titleView)
    {
        // Passes 0, like the other bindings here whose onFieldChange only returns false.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }
}
