/*
 * Binds a dialog layout. The constructor maps the root's views, creates two ClickListeners and
 * calls invalidateAll, so the first executeBindings attaches the listeners and formats the
 * subtitle from name. Clicks return through onClick, which dismisses the dialog or, for the
 * confirm button, first calls the dialog's listener. Callers set dialog and name, and they are
 * read only when bindings run or a click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;

import databinding.ViewDataBinding;

import app.city.ui2.StoreNotifyDialogFragment;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class TourDialogBindingImpl extends ViewDataBinding implements ClickHandler {

    public final MaterialButton actionButton;

    public final TextView subtitleView;

    public final TextView titleView;

    public long dirtyFlags;

    public final ClickListener dismissListener;

    public StoreNotifyDialogFragment dialog;

    public final ClickListener confirmListener;

    /**
     * Assigning name does not mark the binding dirty. The subtitle shows a new name only after a
     * rebind whose flags include bit 2 or bit 4, such as one following invalidateAll.
     */
    public String name;

    public TourDialogBindingImpl(View root){
        super(null, root, 0);
        // Positions used from the returned array: 0 is the CoordinatorLayout root, 1 the subtitle,
        // 2 the action button, 3 the title and 4 one further view.
        Object[] bindings = mapBindings(root, 5, null, null);
        TextView titleView = (TextView) bindings[3];
        TextView subtitleView = (TextView) bindings[1];
        MaterialButton actionButton = (MaterialButton) bindings[2];
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        // All bits start set, but the invalidateAll() call at the end of the constructor overwrites this value
        // with 4.
        this.dirtyFlags = -1;

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        View boundView = (View) bindings[4];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // Index 2 selects the dismiss branch in onClick, and index 1 the confirm branch.
        this.dismissListener = new ClickListener(this, 2);
        this.confirmListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        String name = this.name;
        // Bit 4 comes from invalidateAll() and bit 2 is checked by the mask 6; either bit reformats the
        // subtitle with the current name. A null name is passed to getString as is.
        String text = (flags & 6) != 0 ? subtitleView.getResources().getString(R.string.notify_dialog_subtitle, name) : null;
        // With flags 4, as after invalidateAll, this branch attaches both listeners and the next
        // check sets the subtitle. With flags 2 alone, 2 & 4 is 0, so the listeners are left as
        // they were and only the subtitle is reformatted.
        if ((flags & 4) != 0) {
            this.titleView.setOnClickListener(dismissListener);
            this.actionButton.setOnClickListener(confirmListener);
        }
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, text);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(View view, int index) {
        // Any index other than 1 or 2 does nothing, and index 2 dismisses only when a dialog has
        // been assigned.
        if (index != 1) {
            StoreNotifyDialogFragment dialog;
            if (index == 2 && (dialog = this.dialog) != null) {
                dialog.dismiss();
            }

        } else {
            // The confirm path calls the dialog's listener, if one is set, then dismisses the dialog.
            StoreNotifyDialogFragment dialog = this.dialog;
            if (dialog != null) {
                if (dialog.listener != null) {
                    dialog.listener.invoke();
                }
                dialog.dismiss();
            }
        }
    }

}
