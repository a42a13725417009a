package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.nordator.app.R;
import databinding.ViewDataBinding;

/**
 * Base binding of the availability block (layout view_availability), as data binding generates
 * it: the views by their ids, in the order the generated constructor takes them, and inflate.
 */
public abstract class AbstractSettingsFormBinding extends ViewDataBinding {
    public final MaterialButton btnBookNow;
    public final View dividerLine;
    public final TextView tvDate;
    public final TextView tvInfoSubtitle;
    public final TextView tvInfoTitle;
    public final TextView tvParticipants;
    public final TextView tvPrice;
    public final TextView tvPriceHeader;
    public final TextView tvTicketHeader;
    public final TextView tvTicketType;

    protected AbstractSettingsFormBinding(Object bindingComponent, View root, MaterialButton btnBookNow,
            View dividerLine, TextView tvDate, TextView tvInfoSubtitle, TextView tvInfoTitle,
            TextView tvParticipants, TextView tvPrice, TextView tvPriceHeader, TextView tvTicketHeader,
            TextView tvTicketType) {
        super(bindingComponent, root, 0);
        this.btnBookNow = btnBookNow;
        this.dividerLine = dividerLine;
        this.tvDate = tvDate;
        this.tvInfoSubtitle = tvInfoSubtitle;
        this.tvInfoTitle = tvInfoTitle;
        this.tvParticipants = tvParticipants;
        this.tvPrice = tvPrice;
        this.tvPriceHeader = tvPriceHeader;
        this.tvTicketHeader = tvTicketHeader;
        this.tvTicketType = tvTicketType;
    }

    public static AbstractSettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_availability, root, attachToRoot, null);
    }
}
