/*
 * Holds the ticket, pending, not-confirmed and error sub-bindings of a ticket item. It also holds
 * a view model and a dialog reference that the subclass reads when binding and when handling
 * clicks.
 */
package app.databinding;

import android.view.View;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ui.tour.TicketsFragment;
import app.solbera.SolbeRaViewModel;

public abstract class ItemTicketBaseBinding extends ViewDataBinding {

    public final LinearContainerBinding errorBinding;
    public final ButtonLayoutBinding notConfirmedBinding;
    public final LayoutTextBinding pendingBinding;
    public final PdfBaseBinding ticketBinding;
    public TicketsFragment bottomSheetDialog;
    public SolbeRaViewModel viewModel;

    public ItemTicketBaseBinding(DataBindingComponent component, View rootView, LinearContainerBinding errorBinding, ButtonLayoutBinding notConfirmedBinding, LayoutTextBinding pendingBinding, PdfBaseBinding ticketBinding) {
        // Five observed local fields, matching the ids 0 to 4 that ItemTicketBinding.onFieldChange
        // dispatches.
        super(component, rootView, 5);
        this.errorBinding = errorBinding;
        this.notConfirmedBinding = notConfirmedBinding;
        this.pendingBinding = pendingBinding;
        this.ticketBinding = ticketBinding;
    }
}
