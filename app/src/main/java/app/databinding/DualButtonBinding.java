/*
 * Abstract holder for a layout with a positive and a negative MaterialButton, plus a DataSource
 * listener field for subclasses to bind. It stores the two buttons passed to its constructor and
 * passes 0 as the base class's third argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import app.adapter.DataSource;
import databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {

    public DataSource listener;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public DualButtonBinding(final DataBindingComponent bindingComponent, final View root,
                final MaterialButton positiveButton,
                final MaterialButton negativeButton) {
        super(bindingComponent, root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
