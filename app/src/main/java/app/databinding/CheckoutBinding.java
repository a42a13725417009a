/*
 * Abstract base binding for the checkout header layout: it holds the container and total-text
 * views and the CheckoutActivity variable. CheckoutConfirmationBinding reads mActivity when the
 * container is tapped, so a tap before the activity is set does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.presentation.screens.checkout.CheckoutActivity;
import databinding.ViewDataBinding;

public abstract class CheckoutBinding extends ViewDataBinding {
    public CheckoutActivity mActivity;
    public final LinearLayout container;
    public final TextView totalText;

    public CheckoutBinding(DataBindingComponent boundComp, View boundParam, LinearLayout container, TextView totalText) {
        super(boundComp, boundParam, 0);
        this.container = container;
        this.totalText = totalText;
    }

    public CheckoutActivity getActivity() {
        return mActivity;
    }

    /** CheckoutActivity hands itself in: the header's back click goes to it. */
    public void setActivity(CheckoutActivity activity) {
        this.mActivity = activity;
    }
}
