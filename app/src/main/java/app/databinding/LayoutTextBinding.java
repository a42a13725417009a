/*
 * Base binding that keeps a LinearLayout and a TextView as final fields, assigned once in the
 * constructor; it holds no data fields and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class LayoutTextBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final TextView textView;

    public LayoutTextBinding(DataBindingComponent component, View view, LinearLayout layout, TextView textView) {
        super(component, view, 0);
        this.layout = layout;
        this.textView = textView;

    }
}
