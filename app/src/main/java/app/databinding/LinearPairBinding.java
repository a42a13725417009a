package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * Abstract pair of columns with one text view each. Views are stored as passed, with no checks.
 */
public abstract class LinearPairBinding extends W1.x_2 {

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final TextView leftText;

    public final TextView rightText;

    public LinearPairBinding(final DataBindingComponent bindingComponent, final View root,
                final LinearLayout leftColumn,
                final LinearLayout rightColumn,
                final TextView leftText,
                final TextView rightText) {
        // Unlike ReviewBinding, which passes 2, this base passes 0 as the second argument.
        super(root, 0, bindingComponent);
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
