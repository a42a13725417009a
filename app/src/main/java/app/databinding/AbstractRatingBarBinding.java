/*
 * Abstract binding that keeps final references to a rating row's container layout, rating bar,
 * name text and date text, so callers can reach these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class AbstractRatingBarBinding extends ViewDataBinding {

    public final LinearLayout mContainer;
    public final TextView mDateText;
    public final TextView mNameText;
    public final MaterialRatingBar mRatingBar;

    /**
     * Each argument is stored as given, so the subclass decides which view each field refers to.
     */
    public AbstractRatingBarBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, MaterialRatingBar ratingBar, TextView nameText, TextView dateText) {
        super(bindingComponent, root, 0);
        this.mContainer = container;
        this.mRatingBar = ratingBar;
        this.mNameText = nameText;
        this.mDateText = dateText;
    }
}
