/*
 * Binds a terms dialog with accept and reject controls. The constructor maps the view tree,
 * creates one click listener object per action and calls invalidateAll. The next executeBindings
 * attaches the reject listener to the primary text view and the accept listener to the action
 * button. Clicks reach onClick, which logs an event on the dialog, runs its accept callback when
 * accepting, and then dismisses it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import agreement.AgreementDialog;
import app.di2.AnalyticsTracker;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.nordator.app.R;

public final class TermsDialogBinding extends ActionButtonsBaseBinding implements ClickHandler {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    public final ClickListener rejectClickListener;
    public final ClickListener acceptClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_4_223, 4);
    }

    public TermsDialogBinding(View rootView) {
        // Five slots: 0 is the root, 1 the button, 2 and 4 the texts, and 3 a divider.
        this(rootView, mapBindings(rootView, 5, null, viewIdMap));
    }

    private TermsDialogBinding(View rootView, Object[] bindings) {
        // Slot 2 becomes the primary text, which receives the reject listener, and slot 4 becomes
        // the secondary text.
        super(null, rootView, (TextView) bindings[2], (TextView) bindings[4],
                (MaterialButton) bindings[1]);
        primaryTextView.setTag(null);
        Object divider = bindings[3];
        if (divider != null) {
            View dividerView = (View) divider;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        actionButton.setTag(null);
        setRootTag(rootView);
        // The second constructor argument is the callback id that onClick switches on.
        rejectClickListener = new ClickListener(this, 2);
        acceptClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    // callback 1 accepts the terms, callback 2 rejects them
    @Override
    public final void onClick(View view, int which) {
        AgreementDialog dialog;
        switch (which) {
            case 1:
                dialog = this.dialog;
                if (dialog != null) {
                    AnalyticsTracker.logEvent(dialog, "terms_accept", null);
                    // The callback runs before dismiss, and a null callback goes straight to
                    // dismiss.
                    Function0<Unit> onAccept = dialog.onAccept;
                    if (onAccept != null) {
                        onAccept.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
                // With no dialog assigned, a click does nothing at all, including logging.
                return;
            case 2:
                dialog = this.dialog;
                if (dialog != null) {
                    AnalyticsTracker.logEvent(dialog, "terms_reject", null);
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, so both listeners are attached on full rebinds.
        boolean dirty2 = (dirty & 2) != 0;
        if (dirty2) {
            primaryTextView.setOnClickListener(rejectClickListener);
            actionButton.setOnClickListener(acceptClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
