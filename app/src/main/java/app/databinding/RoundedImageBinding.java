/*
 * Abstract base binding for the view_summary layout: it keeps the rounded image, three text views
 * and the included TextOnlyBinding as final fields, and inflate() delegates to inflateInternal
 * with that layout id. It passes 1 to the base constructor where CheckBoxBinding and
 * TextPairBinding pass 0. The one local field handled by FreeSlotsBinding's onFieldChange() is
 * this include.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import databinding.ViewDataBinding;

public abstract class RoundedImageBinding extends ViewDataBinding {
    public static final int ZERO;
    public final RoundedImageView image;
    public final TextOnlyBinding progress;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    static {
        ZERO = 0;
    }

    public RoundedImageBinding(DataBindingComponent boundComp, View boundParam, RoundedImageView image, TextOnlyBinding progress,
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(boundComp, boundParam, 1);
        this.image = image;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /** Inflates layout/view_summary, whose binding this is (the method data binding generates for every layout's base). */
    public static RoundedImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.view_summary, root, attachToRoot, null);
    }
}
