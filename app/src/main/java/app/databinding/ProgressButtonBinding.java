/*
 * Abstract holder for a layout built around a MaterialProgressButton. It stores the button, its
 * ConstraintLayout container, an indicator view and three TextViews exactly as they are passed in.
 * It has no binding logic of its own; ProgressButtonRowBinding extends it and supplies the
 * dirty-flag methods. Any text or progress state must therefore be set on these views directly by
 * the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.mitaro.materialprogressbutton.MaterialProgressButton;
import databinding.ViewDataBinding;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS =
               0;

    public final MaterialProgressButton progressButton;

    public final ConstraintLayout container;

    public final View indicator;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public ProgressButtonBinding(final DataBindingComponent bindingComponent, final View root,
                final MaterialProgressButton progressButton,
                final ConstraintLayout container,
                final View indicator,
                final TextView titleText,
                final TextView subtitleText,
                final TextView countText) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.progressButton = progressButton;
        this.container = container;
        this.indicator = indicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
