/*
 * Base binding that exposes a layout's MaterialButton and its LinearLayout as final fields,
 * assigned once in the constructor; ButtonLayoutBindingImpl adds the dirty-flag bookkeeping on
 * top.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final LinearLayout layout;

    public ButtonLayoutBinding(DataBindingComponent component, View view,
                               MaterialButton button, LinearLayout layout) {
        super(component, view, 0);
        this.button = button;
        this.layout = layout;
    }
}
