/*
 * Binds the ticket bottom sheet, made of a close button, a frame holding the included PDF ticket
 * layout, and an included progress layout driven by the view model's loading flag. Changes to the
 * observable loading field come in through onFieldChange, which sets dirty bit 1 and leads to
 * executeBindings. That pass gives the flag to the progress include, sets its visibility and then
 * runs both includes' pending passes. A click on the close button goes through ClickListener back
 * to onClick, which dismisses the dialog held in listModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import callback.ClickHandler;
import callback.ClickListener;
import presentation.ticket.TicketViewModel;
import com.nordator.app.R;

public final class ContainerBindingImpl extends ContainerBaseBinding implements ClickHandler {
    public static final IncludedLayouts includes;
    public long dirtyFlags;
    public final ImageButton closeButton;
    public final ProgressLayoutBinding ticketBinding2;
    public final ClickListener closeListener;

    static {
        // Five binding slots; the view at slot 2 (the frame) hosts two includes whose bindings
        // land in slots 3 and 4.
        IncludedLayouts layoutIncludes = new IncludedLayouts(5);
        includes = layoutIncludes;
        layoutIncludes.setIncludes(2, new String[]{"layout_ticket", "progress_layout"}, new int[]{3, 4}, new int[]{R.layout.layout_ticket, R.layout.progress_layout});
    }

    public ContainerBindingImpl(View view) {
        // mapBindings returns the views and include bindings by slot: 0 root, 1 close button, 2
        // frame, 3 ticket include, 4 progress include.
        this(view, ViewDataBinding.mapBindings(view, 5, includes, null));
    }

    private ContainerBindingImpl(View view, Object[] bindings) {
        super(null, view, (PdfBaseBinding) bindings[3], (FrameLayout) bindings[2]);
        this.dirtyFlags = -1L;
        PdfBaseBinding pdfBaseBinding = this.ticketBinding;
        if (pdfBaseBinding != null) {
            // Linking the include to this binding means a rebind the include asks for is handed to
            // this binding.
            pdfBaseBinding.setContainingBinding(this);
        }
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ImageButton imageButton = (ImageButton) bindings[1];
        this.closeButton = imageButton;
        imageButton.setTag(null);
        ProgressLayoutBinding progressLayoutBinding = (ProgressLayoutBinding) bindings[4];
        this.ticketBinding2 = progressLayoutBinding;
        if (progressLayoutBinding != null) {
            progressLayoutBinding.setContainingBinding(this);
        }
        setRootTag(view);
        this.closeListener = new ClickListener(this, 1);
        // Replaces the initial -1 with bit 16, so the first pass attaches the click listener and
        // pushes the loading state.
        invalidateAll();
    }

    /**
     * Handles local field 0; only a whole-object change (fieldId 0) marks bit 1, and any other
     * property id is ignored.
     */
    private boolean viewModelLoading(ObservableField observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean viewModelTicketBinding(PdfBaseBinding pdfBaseBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        int progressVisibility;
        boolean loading;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TicketViewModel ticketViewModel = this.detailModel;
        // 25 is bits 1, 8 and 16: a loading change, bit 8, or a full invalidation.
        long changed = flags & 25;
        if (changed != 0) {
            ObservableField observableValue;
            if (ticketViewModel != null) {
                observableValue = ticketViewModel.loading;
            } else {
                observableValue = null;
            }
            // Registers the current field under local id 0, so its later changes come back through
            // onFieldChange as local field 0.
            updateRegistration(0, observableValue);
            // A missing model, a missing field and a null value all unbox to false, which hides
            // the progress view.
            loading = ViewDataBinding.safeUnbox(observableValue != null ? (Boolean) observableValue.get() : null);
            if (changed != 0) {
                if (loading) {
                    flags |= 64;
                    progressVisibility = View.VISIBLE;
                } else {
                    flags |= 32;
                    progressVisibility = View.GONE;
                }
            } else {
                progressVisibility = View.VISIBLE;
            }
        } else {
            loading = false;
            progressVisibility = View.VISIBLE;
        }
        if ((flags & 16) != 0) {
            // The listener is attached only when bit 16 is set, which invalidateAll sets.
            this.closeButton.setOnClickListener(this.closeListener);
        }
        if ((flags & 25) != 0) {
            this.ticketBinding2.setLoading(loading);
            this.ticketBinding2.getRoot().setVisibility(progressVisibility);
        }
        // The includes run their own pending passes after this binding, so their state reflects
        // the values set above (executeBindingsOn: their executePendingBindings would hand the pass
        // back to this binding, which asks for another frame, without end).
        executeBindingsOn(this.ticketBinding);
        executeBindingsOn(this.ticketBinding2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own dirty bits, so a pass pending there counts as pending here.
        if (this.ticketBinding.hasPendingBindings()) {
            return true;
        }
        if (this.ticketBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.ticketBinding.invalidateAll();
        this.ticketBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return viewModelLoading((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return viewModelTicketBinding((PdfBaseBinding) object, fieldId);
    }

    @Override
    public final void onClick(View view, int id) {
        // Nothing happens when no dialog has been assigned.
        presentation.ticket.TicketBottomSheetDialog dialog = this.listModel;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
