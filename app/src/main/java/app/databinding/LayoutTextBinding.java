package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a LinearLayout that holds a TextView. Both views are fixed at construction.
 */
public abstract class LayoutTextBinding extends W1.x_2 {
    public final LinearLayout layout;
    public final TextView textView;

    public LayoutTextBinding(DataBindingComponent component, View view, LinearLayout layout, TextView textView) {
        super(view, 0, component);
        this.layout = layout;
        this.textView = textView;

    }
}
