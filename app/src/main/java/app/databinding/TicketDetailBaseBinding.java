/*
 * Holds a ticket row's download button, special button and four text views, plus the ticket and
 * inventory item that a subclass reads when binding. It also offers a static inflate that builds
 * the binding from its layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordator.app.db.data.Ticket;
import com.nordator.app.presentation.common.data.InventoryItem;
import com.nordator.app.presentation.ticket.SpecialButton;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TicketDetailBaseBinding extends ViewDataBinding {

    public static final int defaultPadding;

    public final Button downloadButton;
    public final SpecialButton specialButton;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView statusView;
    /**
     * Both data fields are null until assigned, and the subclass copies them into locals at the
     * start of each pass.
     */
    public Ticket ticket;
    public InventoryItem inventoryItem;

    static {
        defaultPadding = 0;
    }

    public TicketDetailBaseBinding(DataBindingComponent component, View rootView, Button downloadButton, SpecialButton specialButton, TextView nameView, TextView dateView, TextView timeView, TextView statusView) {
        // 0 observed fields, so assigning ticket or inventoryItem raises no change notification by
        // itself.
        super(component, rootView, 0);
        this.downloadButton = downloadButton;
        this.specialButton = specialButton;
        this.nameView = nameView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.statusView = statusView;
    }

    /** Inflates layout/item_ticket, whose binding this is (the method data binding generates for every layout's base). */
    public static TicketDetailBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_ticket, root, attachToRoot, null);
    }
}
