package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import app.adapter.DataSource;

/**
 * Abstract holder for a positive and a negative button.
 */
public abstract class DualButtonBinding extends W1.x_2 {

    /**
     * Public and possibly null. Nothing in this class reads it or attaches it to the buttons.
     */
    public DataSource listener;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public DualButtonBinding(final DataBindingComponent bindingComponent, final View root,
                final MaterialButton positiveButton,
                final MaterialButton negativeButton) {
        super(root, 0, bindingComponent);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
