/*
 * Holds final references to a toolbar's back and action buttons, title text and two row layouts,
 * plus five included sub-bindings: three CityItemBinding and two TicketCardBaseBinding. A subclass
 * constructor supplies every view and sub-binding, while the BookingFragment reference is assigned
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.booking.ui.BookingFragment;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final MaterialButton actionButton;
    public final CityItemBinding primaryInfo;
    public final TicketCardBaseBinding primaryBadge;
    public final CityItemBinding secondaryInfo;
    public final CityItemBinding tertiaryInfo;
    public final TicketCardBaseBinding tertiaryBadge;
    public final LinearLayout leadingRow;
    public final LinearLayout trailingRow;
    public final TextView titleView;
    /**
     * The reservation sheet, assigned after construction; the constructor leaves it null.
     */
    public BookingFragment viewModel;
    /**
     * Parameter order matters here. The three CityItemBinding arguments fill primary, secondary
     * and tertiary info in that order, and the two TicketCardBaseBinding arguments fill the
     * primary and tertiary badges. Swapping two arguments of the same type still compiles but
     * wires the wrong views.
     */
    public AbstractToolbarBinding(DataBindingComponent component, View root, ImageButton imageButton, MaterialButton materialButton, CityItemBinding cityItemBinding, TicketCardBaseBinding ticketCardBaseBinding, CityItemBinding cityItemBinding2, CityItemBinding cityItemBinding3, TicketCardBaseBinding ticketCardBaseBinding2, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        // Five observable local fields are declared for this toolbar layout.
        super(component, root, 5);
        this.backButton = imageButton;
        this.actionButton = materialButton;
        this.primaryInfo = cityItemBinding;
        this.primaryBadge = ticketCardBaseBinding;
        this.secondaryInfo = cityItemBinding2;
        this.tertiaryInfo = cityItemBinding3;
        this.tertiaryBadge = ticketCardBaseBinding2;
        this.leadingRow = linearLayout;
        this.trailingRow = linearLayout2;
        this.titleView = textView;
    }
}
