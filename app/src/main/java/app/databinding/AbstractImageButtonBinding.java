/*
 * Base binding that keeps a final reference to one image button, plus a public click listener and
 * a checked flag for subclasses to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import callback.ClickListener;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractImageButtonBinding extends ViewDataBinding {
    public final ImageButton toggleButton;
    public ClickListener viewModelRef;
    public boolean checked;
    public AbstractImageButtonBinding(DataBindingComponent component, View root, ImageButton btn) {
        super(component, root, 0);
        this.toggleButton = btn;
    }
}
