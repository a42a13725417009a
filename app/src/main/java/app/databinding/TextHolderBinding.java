/*
 * Keeps the single TextView of a text-only layout as label for subclasses, which supply the
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TextHolderBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;

    public final TextView label;

    public TextHolderBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.label = textView;
    }
}
