/*
 * Holds final references to the six views of an info row, all supplied once by a subclass
 * constructor so callers can reach them without view lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Base binding for an info row with icon, divider and four text views; observes no fields (0
 * passed up).
 */
public abstract class AbstractInfoRowBinding extends ViewDataBinding {

    public final TextView mDateText;
    public final View mDividerView;
    public final ImageView mIconView;
    public final TextView mPriceText;
    public final TextView mSubtitleText;
    public final TextView mTitleText;

    /**
     * Subclasses pass views as icon, divider, title, subtitle, price, date; this differs from the
     * alphabetical field order, but each argument lands in the field of the same name.
     */
    public AbstractInfoRowBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, View dividerView, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText) {
        super(bindingComponent, root, 0);
        this.mIconView = iconView;
        this.mDividerView = dividerView;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mPriceText = priceText;
        this.mDateText = dateText;
    }
}
