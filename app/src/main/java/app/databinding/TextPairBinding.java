/*
 * Abstract base binding for a layout with two text views, kept as final fields; it passes 0 to the
 * base constructor, and TextPairItemBinding watches no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int ZERO;
    public final TextView firstText;
    public final TextView secondText;

    static {
        ZERO = 0;
    }

    public TextPairBinding(DataBindingComponent boundComp, View boundParam, TextView firstText, TextView secondText) {
        super(boundComp, boundParam, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
