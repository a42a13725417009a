/*
 * Holds a PIN input with hint and error text views and an auth view model slot. It also offers a
 * static inflate that builds the binding from its layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.chaos.view.PinView;

import agreement.AuthViewModel;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PinEntryBaseBinding extends ViewDataBinding {

    public final PinView pinView;
    public final TextView hintView;
    public final TextView errorView;
    /**
     * Null until assigned; nothing in this class reads it.
     */
    public AuthViewModel viewModel;

    public PinEntryBaseBinding(DataBindingComponent component, View rootView, PinView pinView, TextView hintView, TextView errorView) {
        // Reserves three observed local fields for a subclass to register.
        super(component, rootView, 3);
        this.pinView = pinView;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    /** Inflates layout/fragment_dialog_confirm_phone, whose binding this is (the method data binding generates for every layout's base). */
    public static PinEntryBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.fragment_dialog_confirm_phone, root, attachToRoot, null);
    }
}
