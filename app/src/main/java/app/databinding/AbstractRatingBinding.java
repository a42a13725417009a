/*
 * Abstract binding for a rating item. It keeps final references to three row layouts and two text
 * views, plus mutable values (checked state, title, rating, review count and photo count) that
 * subclasses receive through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractRatingBinding extends ViewDataBinding {

    public final LinearLayout mFirstRow;
    public Boolean mChecked;
    public final TextView mCountText;
    public int mPhotoCount;
    public float mRating;
    public int mReviewCount;
    public final LinearLayout mSecondRow;
    public final LinearLayout mThirdRow;
    public String mTitle;
    public final TextView mTitleText;
    public final static int sDefaultMode = 0;

    /**
     * Views are stored in argument order, whatever the parameter names say: the second and third
     * layouts become mSecondRow and mThirdRow, and the last text view becomes mCountText.
     */
    public AbstractRatingBinding(DataBindingComponent bindingComponent, View root, LinearLayout firstRow, LinearLayout iconView, LinearLayout secondRow, TextView titleText, TextView priceText) {
        super(bindingComponent, root, 0);
        this.mFirstRow = firstRow;
        this.mSecondRow = iconView;
        this.mThirdRow = secondRow;
        this.mTitleText = titleText;
        this.mCountText = priceText;
    }

    /**
     * Each setter is implemented by the subclass.
     */
    public abstract void setChecked(Boolean Checked);

    public abstract void setTitle(String Title);

    public abstract void setRating(float Rating);

    public abstract void setReviewCount(int ReviewCount);

    public abstract void setPhotoCount(int PhotoCount);
}
