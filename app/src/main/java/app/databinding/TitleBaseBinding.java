/*
 * Holds the single title text view of a layout and tracks no observable fields, so the count
 * passed up is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
    public final TextView titleView;

    public TitleBaseBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.titleView = textView;
    }
}
