package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingUtils;
import presentation.ticket.TicketBottomSheetDialog;
import presentation.ticket.TicketViewModel;

/**
 * Base binding for the ticket container. It holds the included PDF binding, the frame and the two
 * models set by the owner.
 */
public abstract class ContainerBaseBinding extends BindingUtils {
    public final FrameLayout container;
    public TicketViewModel detailModel;
    public TicketBottomSheetDialog listModel;
    public final PdfBaseBinding ticketBinding;

    public ContainerBaseBinding(DataBindingComponent bindingComponent, View view, PdfBaseBinding pdfBaseBinding, FrameLayout frameLayout) {
        // Two observed slots: 0 is the loading value and 1 is the included ticket binding.
        super(view, 2, bindingComponent);
        this.ticketBinding = pdfBaseBinding;
        this.container = frameLayout;
    }
}
