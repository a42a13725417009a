/*
 * Declares the views of the ticket sheet, a frame container and the included PDF layout, plus the
 * view model and dialog the layout is bound against. The count of 2 passed up matches the two
 * local field ids that ContainerBindingImpl handles.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import presentation.ticket.TicketBottomSheetDialog;
import presentation.ticket.TicketViewModel;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public TicketViewModel detailModel;
    public TicketBottomSheetDialog listModel;
    public final PdfBaseBinding ticketBinding;

    public ContainerBaseBinding(DataBindingComponent bindingComponent, View view, PdfBaseBinding pdfBaseBinding, FrameLayout frameLayout) {
        super(bindingComponent, view, 2);
        this.ticketBinding = pdfBaseBinding;
        this.container = frameLayout;
    }
}
