/*
 * Abstract holder for a row of two LinearLayout columns, each paired with a TextView, which
 * RatingRowBinding extends. It only stores the four views passed to it and passes 0 as the base
 * class's third argument, leaving all binding logic to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class LinearPairBinding extends ViewDataBinding {

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final TextView leftText;

    public final TextView rightText;

    public LinearPairBinding(final DataBindingComponent bindingComponent, final View root,
                final LinearLayout leftColumn,
                final LinearLayout rightColumn,
                final TextView leftText,
                final TextView rightText) {
        super(bindingComponent, root, 0);
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
