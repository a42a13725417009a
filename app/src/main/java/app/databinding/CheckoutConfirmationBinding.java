/*
 * Concrete checkout binding that turns a tap on the container into back navigation for the
 * CheckoutActivity. The constructor maps five views, passes the container and the total text to
 * the base, creates a ClickListener with source id 1 and calls invalidateAll(), which sets bit
 * 0x2. The next executeBindings() sees that bit and attaches the listener. The tap lands in
 * _internalCallbackOnClick(), which either finishes the activity or steps back, then hides the
 * keyboard.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.nordator.app.presentation.screens.checkout.CheckoutActivity;

import callback.OnClickCallback;
import callback.ClickListener;
import app.event.coroutines.UiUtilsKt;
import databinding.ViewDataBinding;
import com.nordator.app.R;

public final class CheckoutConfirmationBinding extends CheckoutBinding implements OnClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first pass counts as fully dirty even before invalidateAll() runs.
     */
    public long dirtyFlags = -1L;
    /**
     * The only listener; its source id is not checked on click because there is no other source.
     */
    public final ClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.logo_layout, 2);
        sViewsWithIds.put(R.id.view_3_916, 3);
        sViewsWithIds.put(R.id.price_frame, 4);
    }

    public CheckoutConfirmationBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }

    private CheckoutConfirmationBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[1], (TextView) bindings[3]);
        FrameLayout priceFrame = (FrameLayout) bindings[4];
        ConstraintLayout logoLayout = (ConstraintLayout) bindings[2];
        container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(View view, int sourceId) {
        CheckoutActivity activity = this.mActivity;
        if (activity != null) {
            // The lookup is by fragment tag, so the confirmation fragment must be added under
            // exactly this tag for the finish branch to apply.
            Fragment confirmationFragment = activity.getSupportFragmentManager().findFragmentByTag("FragmentCheckoutConfirmation");
            // On the visible confirmation screen a back tap ends the whole flow and reports the
            // close event (its event bus is nowhere in the tree); elsewhere it is a normal back step.
            if (confirmationFragment != null && confirmationFragment.isVisible()) {
                activity.finish();
            } else {
                activity.onBackPressed();
            }
            View currentFocus = activity.getCurrentFocus();
            // hideKeyboard gets the focused view, or a new unattached View when nothing has focus,
            // so it is never handed null.
            UiUtilsKt.hideKeyboard(activity, currentFocus == null ? new View(activity) : currentFocus);
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0x2 matters here, so the listener is attached on the first pass, when every bit
        // is set, and on any pass after invalidateAll().
        if ((dirty & 2L) != 0L) {
            container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
