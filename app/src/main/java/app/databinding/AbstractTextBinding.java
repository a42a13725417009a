package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import W1.x_2;

public abstract class AbstractTextBinding extends x_2 {
    public final TextView label;
    public AbstractTextBinding(DataBindingComponent component, View root, TextView textView) {
        // No observable fields, so the local field count passed up is zero.
        super(root, 0, component);
        this.label = textView;
    }
}
