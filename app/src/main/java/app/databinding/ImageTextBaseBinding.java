/*
 * Holds an icon view and a label view for a subclass binding to use. It declares no bound
 * variables and passes 0 observed fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public static final int defaultPadding;

    public final ImageView iconView;
    public final TextView labelView;

    static {
        defaultPadding = 0;
    }

    public ImageTextBaseBinding(DataBindingComponent component, View rootView, ImageView iconView, TextView labelView) {
        super(component, rootView, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
