/*
 * Abstract binding base for the bill_item layout that only stores a divider, a label and a value
 * view; inflate hands the layout id to inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TwoLineRowBinding
        extends ViewDataBinding
{
    public static final int sDirtyFlags;
    public final View dividerView;
    public final TextView labelView;
    public final TextView valueView;
    
    static
    {
        sDirtyFlags = 0;
    }
    
    public TwoLineRowBinding(DataBindingComponent bindingComponent, View root, View dividerView, TextView labelView, TextView valueView)
    {
        // Passes 0, like the other bindings here whose onFieldChange only returns false.
        super(bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /** Inflates layout/bill_item, whose binding this is (the method data binding generates for every layout's base). */
    public static TwoLineRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.bill_item, root, attachToRoot, null);
    }
}
