/*
 * Holds the views of a checkout payment form so code can reach them as typed fields instead of
 * looking them up by id. The constructor takes each view and the two included child bindings as
 * arguments and stores every one in a final field. It hands the root view and a count of observed
 * slots to ViewDataBinding. The view model and fragment variables are the only mutable state; they
 * start null and are assigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardInputWidget;
import com.nordator.app.presentation.view.SummaryView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.checkout3.CheckoutPaymentFragment;
import app.checkout3.CheckoutViewModel;

/**
 * Base binding for the payment form: card input, payment method radios, email field, summary and
 * two included layouts.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {

    /**
     * The two includes are child bindings, with their own pending state.
     */
    public final EmptyStateBinding addressLayout;

    public final AppCompatButton btnApplyPromo;

    public final RadioGroup paymentGroup;

    /**
     * Card entry view from the Stripe Android SDK, held as a typed field like the other views.
     */
    public final CardInputWidget cardInputWidget;

    public final AppCompatRadioButton cardRadio;

    public final AppCompatRadioButton bankRadio;

    public final TextView footerText;

    /**
     * Typed only as View, so only generic View methods are available through it without a cast.
     */
    public final View divider;

    public final TextView hintText;

    public final RecyclerView list;

    /**
     * Second included child binding; like addressLayout it is final and set once from the
     * constructor argument.
     */
    public final AbstractTextBinding contactLayout;

    public final MaterialButton cancelButton;

    public final SummaryView summary;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageButton closeButton;

    public final TextView errorText;

    public final TextInputEditText tePromocode;

    /**
     * Stored apart from tePromocode, so layout-level calls such as error or hint go through this
     * field and text access goes through the other.
     */
    public final TextInputLayout tilPromocode;

    public final ProgressBar progress;

    public final TextView totalText;

    /**
     * Both variables stay mutable and null until assigned; subclasses read them at bind time.
     */
    public CheckoutViewModel paymentViewModel;

    public CheckoutPaymentFragment fragment;

    /**
     * After the component and root view it takes twenty-one arguments, several of the same type,
     * so position alone decides which field each lands in.
     */
    public PaymentFormBinding(DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, MaterialButton materialButton, CardInputWidget cardInputWidget, AppCompatRadioButton appCompatRadioButton, View view2, AppCompatRadioButton appCompatRadioButton2, ImageButton imageButton, EmptyStateBinding emptyStateBinding, AbstractTextBinding abstractTextBinding, ProgressBar progressBar, RadioGroup radioGroup, RecyclerView recyclerView, SummaryView summaryView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // Six observable field slots are reserved.
        super(bindingComponent, view, 6);
        // Assignment order follows the constructor parameters, not the field order, so a reordered
        // call site silently swaps views.
        this.btnApplyPromo = appCompatButton;
        this.cancelButton = materialButton;
        this.cardInputWidget = cardInputWidget;
        this.cardRadio = appCompatRadioButton;
        this.divider = view2;
        this.bankRadio = appCompatRadioButton2;
        this.closeButton = imageButton;
        // Both child bindings arrive already created; this constructor only keeps references to
        // them.
        this.addressLayout = emptyStateBinding;
        this.contactLayout = abstractTextBinding;
        this.progress = progressBar;
        this.paymentGroup = radioGroup;
        this.list = recyclerView;
        this.summary = summaryView;
        this.tePromocode = textInputEditText;
        this.tilPromocode = textInputLayout;
        // The six TextView arguments map in order to title, subtitle, total, error, hint and
        // footer, so the fourth TextView becomes errorText.
        this.titleText = textView;
        this.subtitleText = textView2;
        this.totalText = textView3;
        this.errorText = textView4;
        this.hintText = textView5;
        this.footerText = textView6;
    }
}
