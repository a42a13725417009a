package app.solbera;

import android.view.View;

import com.nordator.app.db.data.Ticket;
import com.nordator.app.presentation.common.TicketListener;
import com.nordator.app.presentation.ticket.TicketsAdapter;
import com.nordator.app.presentation.tour.progress.SolbeRaActivity;

/**
 * The mode comes from the constructor used: 0 for no arguments, 1 for the item-event form, whose
 * arguments are not stored.
 */
public final class ClickListener implements View.OnClickListener {

    public final int mode;

    public ClickListener() {
        this.mode = 0;
    }

    public ClickListener(TicketListener event, Ticket current) {
        this.mode = 1;
    }

    // Neither mode performs an action on click.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The value read here is never used (the Compose compiler's $stable field).
                int stable = SolbeRaActivity.$stable;
                return;
            }
            default: {
                // The inner ViewHolder has no $stable field of its own; the adapter's is read.
                int stable = TicketsAdapter.$stable;
                return;
            }
        }
    }
}
