package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingUtils;
import androidx.databinding.DataBindingComponent;

/**
 * Abstract base with an icon and label and zero observable local fields.
 */
public abstract class ImageTextBaseBinding extends BindingUtils {

    public static final int defaultPadding;

    public final ImageView iconView;
    public final TextView labelView;

    static {
        // Always zero; set only in the static block.
        defaultPadding = 0;
    }

    public ImageTextBaseBinding(DataBindingComponent component, View rootView, ImageView iconView, TextView labelView) {
        super(rootView, 0, component);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
