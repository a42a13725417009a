/*
 * Gives icon-with-text item bindings final references to their icon and label views, plus a static
 * inflate that builds such a binding from the item_device layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Base binding for an icon with a text label; observes no fields.
 */
public abstract class AbstractImageLabelBinding extends ViewDataBinding {

    public final ImageView mIconView;
    public final TextView mLabelView;
    public final static int sDefault = 0;

    public AbstractImageLabelBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, 0);
        this.mIconView = iconView;
        this.mLabelView = labelView;
    }

    public static AbstractImageLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot go straight to DataBindingUtil; with attachToRoot false, root only
        // supplies layout parameters and the new view is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.nordator.app.R.layout.item_device, root, attachToRoot);
    }
}
