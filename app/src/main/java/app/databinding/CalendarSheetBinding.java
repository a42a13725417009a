/*
 * Binds a calendar sheet to a CheckoutViewModel and a CalendarDialogFragment. The sheet has a
 * close button, a confirm button, a calendar view and an included progress layout. The constructor
 * takes its views from the array built by mapBindings, creates two ClickListener instances with
 * source ids 1 and 2, and ends with invalidateAll(). executeBindings() reads and clears dirtyFlags
 * under the lock, applies the loading state, and attaches the click listeners on a full pass;
 * onFieldChange() sets the bits that executeBindings() reads. Clicks come back through
 * _internalCallbackOnClick(), which acts on the dialog held in mDialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;

import app.timeslots.CalendarDialogFragment;
import app.timeslots.CalendarDialogListener;
import callback.OnClickCallback;
import callback.ClickListener;
import app.checkout.viewmodel.CheckoutViewModel;
import databinding.ViewDataBinding;
import com.nordator.app.R;

public final class CalendarSheetBinding extends CalendarBaseBinding implements OnClickCallback {
    /**
     * The one include sits inside the view at index 2, the FrameLayout, and its binding lands at
     * index 4 of the six-slot array, where the constructor casts it to ProgressLayoutBinding.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces this with 0x10.
     */
    public long dirtyFlags = -1L;
    public final ImageButton closeButton;
    /**
     * Its source id 1 selects the dismiss-only branch in _internalCallbackOnClick().
     */
    public final ClickListener closeListener;
    /**
     * Its source id 2 selects the branch that reports the date before dismissing.
     */
    public final ClickListener doneListener;

    static {
        sIncludes.setIncludes(2, new String[]{"progress_layout"}, new int[]{4}, new int[]{R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_5_14f, 5);
    }

    public CalendarSheetBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, sIncludes, sViewsWithIds));
    }

    private CalendarSheetBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[3], (CalendarView) bindings[5], (ProgressLayoutBinding) bindings[4]);
        confirmButton.setTag(null);
        ViewDataBinding progress = this.progressLayout;
        if (progress != null) {
            progress.setContainingBinding(this);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        closeButton = (ImageButton) bindings[1];
        closeButton.setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        setRootTag(root);
        closeListener = new ClickListener(this, 1);
        doneListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(View view, int sourceId) {
        // Source 2 passes the dialog's highlightDay to its listener, when there is one, and then
        // dismisses. Source 1 only dismisses. Any other id, or a null mDialog, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                CalendarDialogFragment dialog = this.mDialog;
                if (dialog != null) {
                    CalendarDialogListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onDateSelected(dialog.highlightDay);
                    }
                    dialog.dismiss();
                }
            }
        } else {
            CalendarDialogFragment dialog = this.mDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        CheckoutViewModel viewModel = mViewModel;
        // 0x16 includes bit 0x2, which onFieldChange() sets when the loading field changes, and
        // 0x10, the full-pass bit from invalidateAll(), so either one refreshes the loading state.
        long loadingDirty = 0x16L & dirty;
        boolean loading;
        boolean notLoading;
        if (loadingDirty != 0L) {
            Boolean noValue = null;
            ObservableField loadingField;
            if (viewModel != null) {
                loadingField = viewModel.isLoading;
            } else {
                loadingField = null;
            }
            // Registers the loading field as local field 1 so its changes come back through onFieldChange().
            updateRegistration(1, loadingField);
            loading = ViewDataBinding.safeUnbox(loadingField != null ? (Boolean) loadingField.get() : noValue);
            // The confirm button is enabled only while not loading, the reverse of the progress
            // layout's state.
            notLoading = !loading;
        } else {
            loading = false;
            notLoading = false;
        }
        if (loadingDirty != 0L) {
            confirmButton.setEnabled(notLoading);
            progressLayout.setLoading(loading);
        }
        // The listeners never change after construction, so they are attached only on a full pass.
        if ((dirty & 0x10L) != 0L) {
            confirmButton.setOnClickListener(doneListener);
            closeButton.setOnClickListener(this.closeListener);
        }
        // The included progress binding runs its own pending pass inside this one.
        progressLayout.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included progress layout counts as pending work for this binding
        // too.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // The include is reset as well, so both refresh on the next pass.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the progress include, whose change sets bit 0x1. Local field 1 is the
        // loading field, whose change sets 0x2. Only fieldId 0 marks a change, and any other local
        // id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField loadingField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ProgressLayoutBinding progressBinding = (ProgressLayoutBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
