/*
 * Binds a ticket item that nests five included layouts and a close button. The constructor maps
 * the view tree into eight slots, with the includes in slots 2 to 6, links each include to this
 * binding and calls invalidateAll, which also invalidates every include. executeBindings passes
 * the view model's loading flag to the progress include, wires the close listener on full rebinds
 * and then runs each include's bindings. A close click dismisses the dialog held by the base
 * class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.databinding.ObservableBoolean;
import callback.ClickHandler;
import callback.ClickListener;
import app.solbera.SolbeRaViewModel;
import com.nordator.app.R;

public final class ItemTicketBinding extends ItemTicketBaseBinding implements ClickHandler {

    public static final IncludedLayouts includedLayouts = new IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;

    public final ImageButton closeButton;
    public final ClickListener closeClickListener;
    public final ProgressLayoutBinding progressBinding;
    public long dirtyFlags = -1L;

    static {
        // Declares, for root slot 0, the five included layouts in order and assigns them to slots
        // 2 to 6. The constructor casts those slots back in the same order.
        includedLayouts.setIncludes(
                0,
                new String[]{"layout_ticket", "item_ticket_pending",
                        "item_ticket_not_confirmed", "item_ticket_error",
                        "progress_layout"},
                new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.layout_ticket, R.layout.item_ticket_pending, R.layout.item_ticket_not_confirmed,
                        R.layout.item_ticket_error, R.layout.progress_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_2_4c3, 7);
    }

    public ItemTicketBinding(View rootView) {
        this(rootView, mapBindings(rootView, 8, includedLayouts, viewIdMap));
    }

    private ItemTicketBinding(View rootView, Object[] bindings) {
        // Slot 5 goes to the error binding, 4 to not-confirmed, 3 to pending and 2 to the ticket.
        // Slot 6, the progress layout, stays in this class.
        super(
                null,
                rootView,
                (LinearContainerBinding) bindings[5],
                (ButtonLayoutBinding) bindings[4],
                (LayoutTextBinding) bindings[3],
                (PdfBaseBinding) bindings[2]);
        LinearLayout headerLayout = (LinearLayout) bindings[7];

        // Each include is told its container. The null checks let a slot be empty at this point.
        if (errorBinding != null) {
            errorBinding.setContainingBinding(this);
        }
        if (notConfirmedBinding != null) {
            notConfirmedBinding.setContainingBinding(this);
        }
        if (pendingBinding != null) {
            pendingBinding.setContainingBinding(this);
        }
        if (ticketBinding != null) {
            ticketBinding.setContainingBinding(this);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        progressBinding = (ProgressLayoutBinding) bindings[6];
        if (progressBinding != null) {
            progressBinding.setContainingBinding(this);
        }
        closeButton = (ImageButton) bindings[1];
        closeButton.setTag(null);
        setRootTag(rootView);
        closeClickListener = new ClickListener(this, 1);
        // Must run after all five includes are assigned, because invalidateAll calls invalidateAll
        // on each of them.
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int callbackId) {
        BottomSheetDialogFragment dialog = bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        SolbeRaViewModel vm = viewModel;
        boolean loading = false;
        // 0xc1 covers 0x1, raised by onFieldChange for the loading field, and 0x80, raised by
        // invalidateAll, so a full rebind also rereads the loading state.
        if ((dirty & 0xc1) != 0) {
            ObservableBoolean isLoading = null;
            if (vm != null) {
                isLoading = vm.getLoading();
            }
            // Registers the current observable as field 0, so later changes to it come back
            // through onFieldChange with localFieldId 0. With no view model, null is registered.
            updateRegistration(0, isLoading);
            // A missing view model or a null value unboxes to false, so false is what reaches the
            // progress include.
            loading = safeUnbox(isLoading != null ? (Boolean) isLoading.get() : null);
        }
        if ((dirty & 0xc1) != 0) {
            progressBinding.setLoading(loading);
        }
        if ((dirty & 0x80) != 0) {
            // 0x80 is raised only by invalidateAll, so the listener is set on full rebinds and not
            // on loading changes.
            closeButton.setOnClickListener(closeClickListener);
        }
        // Includes are run after this binding's own views, every pass (run directly, as ActivityTourProgressBinding runs its
        // include: through executePendingBindings the page rebound itself without end); all five are assumed non-null.
        executeBindingsOn(ticketBinding);
        executeBindingsOn(pendingBinding);
        executeBindingsOn(notConfirmedBinding);
        executeBindingsOn(errorBinding);
        executeBindingsOn(progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the includes are queried, and the first include with pending
        // work ends the check.
        if (ticketBinding.hasPendingBindings()) {
            return true;
        }
        if (pendingBinding.hasPendingBindings()) {
            return true;
        }
        if (notConfirmedBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, any bits set by onFieldChange. Bit 0x80 alone makes
            // executeBindings reread the loading state and reset the listener.
            dirtyFlags = 128;
        }
        ticketBinding.invalidateAll();
        pendingBinding.invalidateAll();
        notConfirmedBinding.invalidateAll();
        errorBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    // each observed field or included binding marks its own dirty bit
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is the loading field registered in executeBindings. Ids 1 to 4 map to the
            // included bindings by type, with bits 0x2 to 0x10.
            case 0:
                return onBindingDataChanged((ObservableBoolean) object,
                        fieldId);
            case 1:
                return onBindingDataChanged((ButtonLayoutBinding) object,
                        fieldId);
            case 2:
                return onBindingDataChanged((LinearContainerBinding) object,
                        fieldId);
            case 3:
                return onBindingDataChanged((PdfBaseBinding) object,
                        fieldId);
            case 4:
                return onBindingDataChanged((LayoutTextBinding) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onBindingDataChanged(ObservableBoolean field, int i) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone. The same rule holds in each overload below.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Marks bit 0x1, which executeBindings tests through the 0xc1 mask.
            dirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onBindingDataChanged(ButtonLayoutBinding holder, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onBindingDataChanged(LinearContainerBinding holder, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onBindingDataChanged(PdfBaseBinding layout, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        return true;
    }

    private boolean onBindingDataChanged(LayoutTextBinding layout, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        return true;
    }
}
