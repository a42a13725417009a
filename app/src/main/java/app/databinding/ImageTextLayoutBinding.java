/*
 * Base binding for the item_info layout that holds its image, a ConstraintLayout and two text
 * views as final fields. The static inflate method builds an instance from that layout through the
 * base's inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final TextView titleView;
    public final TextView subtitleView;

    public static final int defaultFlags = 0;

    public ImageTextLayoutBinding(DataBindingComponent component, View root,
                                  ImageView imageView, ConstraintLayout layout,
                                  TextView titleView, TextView subtitleView) {
        super(component, root, 0);
        this.imageView = imageView;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** Inflates layout/item_info, whose binding this is (the method data binding generates for every layout's base). */
    public static ImageTextLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go through unchanged, with null as the final argument; the layout
        // id is fixed, so callers cannot choose another layout.
        return inflateInternal(inflater, com.nordator.app.R.layout.item_info, root, attachToRoot, null);
    }
}
