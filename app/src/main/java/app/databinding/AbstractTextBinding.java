/*
 * Base binding that keeps a final reference to a single text view, given by a subclass along with
 * the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView label;
    public AbstractTextBinding(DataBindingComponent component, View root, TextView textView) {
        super(component, root, 0);
        this.label = textView;
    }
}
