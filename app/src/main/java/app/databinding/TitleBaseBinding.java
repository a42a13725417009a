package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import binding.BindingUtils;

/**
 * Base binding that holds only a title view.
 */
public abstract class TitleBaseBinding extends BindingUtils {
    public final TextView titleView;

    public TitleBaseBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        // 0 means no observed fields.
        super(view, 0, bindingComponent);
        this.titleView = textView;
    }
}
