/*
 * Holds an icon, a content layout and a text view for a subclass binding. It also offers a static
 * inflate that builds the binding from its layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class LinearTextBaseBinding extends ViewDataBinding {

    public static final int defaultPadding;

    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView textView;

    static {
        defaultPadding = 0;
    }

    public LinearTextBaseBinding(DataBindingComponent component, View rootView, ImageView iconView, LinearLayout contentLayout, TextView textView) {
        super(component, rootView, 0);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    /** Inflates layout/item_icon_text, whose binding this is (the method data binding generates for every layout's base). */
    public static LinearTextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes no binding component, so none is supplied to the inflated binding.
        return inflateInternal(inflater, com.nordator.app.R.layout.item_icon_text, root, attachToRoot, null);
    }
}
