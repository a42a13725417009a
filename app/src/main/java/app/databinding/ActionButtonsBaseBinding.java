/*
 * Holds the views of a layout with a primary text, a secondary text and an action button, for
 * subclasses to bind. The views are fixed at construction, while the dialog reference is set
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import agreement.AgreementDialog;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ActionButtonsBaseBinding extends ViewDataBinding {

    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final MaterialButton actionButton;
    /**
     * Not final and not set here, so it stays null until assigned; TermsDialogBinding checks it
     * for null before each use.
     */
    public AgreementDialog dialog;

    public ActionButtonsBaseBinding(DataBindingComponent component, View rootView, TextView primaryTextView, TextView secondaryTextView, MaterialButton actionButton) {
        // The 0 is the count of observed local fields. Compare ItemTicketBaseBinding, which passes
        // 5 for the ids 0 to 4 it handles.
        super(component, rootView, 0);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.actionButton = actionButton;
    }
}
