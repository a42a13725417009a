package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import callback.ClickListener;
import androidx.databinding.DataBindingComponent;
import W1.x_2;

public abstract class AbstractImageButtonBinding extends x_2 {
    public final ImageButton toggleButton;
    public ClickListener viewModelRef;
    public boolean checked;
    public AbstractImageButtonBinding(DataBindingComponent component, View root, ImageButton btn) {
        // No observable fields; viewModelRef and checked are plain fields that the subclasses
        // bind.
        super(root, 0, component);
        this.toggleButton = btn;
    }
}
