package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.db.data.Ticket;
import com.nordator.app.presentation.common.data.InventoryItem;
import com.nordator.app.presentation.ticket.SpecialButton;

/**
 * The base of item_ticket_without_tour's binding (a ticket row of a booking without a tour): its
 * views, and the variables its binding reads (the booking, the ticket, the row's holder).
 */
public abstract class TicketItemBindingBase extends ViewDataBinding {
    public final SpecialButton button;
    public final ImageView icon;
    public final TextView title;
    public final TextView date;
    public final TextView timeslots;
    public final TextView toBe;
    public final TextView doneLabel;
    public final TextView statusLabel;
    public InventoryItem item;
    public Ticket ticket;
    public RecyclerView.ViewHolder holder;

    protected TicketItemBindingBase(DataBindingComponent component, View root, SpecialButton button, ImageView icon, TextView title,
                                    TextView date, TextView timeslots, TextView toBe, TextView doneLabel, TextView statusLabel) {
        super(component, root, 0);
        this.button = button;
        this.icon = icon;
        this.title = title;
        this.date = date;
        this.timeslots = timeslots;
        this.toBe = toBe;
        this.doneLabel = doneLabel;
        this.statusLabel = statusLabel;
    }

    /** Inflates layout/item_ticket_without_tour, whose binding this is (the method data binding generates for every layout's base). */
    public static TicketItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_ticket_without_tour, root, attachToRoot, null);
    }
}
