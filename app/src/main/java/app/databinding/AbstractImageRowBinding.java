/*
 * Keeps final references to a row's icon image, linear layout container and label text view. A
 * subclass constructor supplies them, so callers reach these views without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractImageRowBinding extends ViewDataBinding {
    public static final int UNSET_ID = 0;
    public final ImageView iconView;
    public final LinearLayout contentRow;
    public final TextView labelView;
    /**
     * Arguments are stored as given, with no null check, in the order image, layout, text.
     */
    public AbstractImageRowBinding(DataBindingComponent component, View root, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        // No observable fields, so the local field count is zero.
        super(component, root, 0);
        this.iconView = imageView;
        this.contentRow = linearLayout;
        this.labelView = textView;
    }
}
