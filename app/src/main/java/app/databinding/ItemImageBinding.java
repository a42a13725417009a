/*
 * Base binding for the item_image layout that holds an ExpandableTextView, two image views and a
 * title view as final fields. The static inflate method builds an instance from that fixed layout
 * via the base's inflateInternal, passing null as the last argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import me.chensir.expandabletextview.ExpandableTextView;

// Expandable text binding
public abstract class ItemImageBinding extends ViewDataBinding {
    public final ExpandableTextView expandableText;
    public final ImageView imageView;
    public final ImageView arrowView;
    public final TextView titleView;
    /**
     * A public constant of 0, the same value the constructor passes as the base constructor's
     * third argument.
     */
    public static final int defaultFlags = 0;

    public ItemImageBinding(DataBindingComponent component, View root,
                                  ExpandableTextView expandableText, ImageView imageView,
                                  ImageView arrowView, TextView titleView) {
        super(component, root, 0);
        this.expandableText = expandableText;
        this.imageView = imageView;
        this.arrowView = arrowView;
        this.titleView = titleView;
    }

    public static ItemImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_image, root, attachToRoot, null);
    }
}
