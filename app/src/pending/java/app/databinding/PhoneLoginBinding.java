/*
 * Abstract binding for a phone sign-in layout that holds seventeen views, including the country
 * code picker, the phone and code inputs, and the continue, resend, cancel, skip and next buttons.
 * The subclass passes all of them in through the constructor, which stores each in a final field.
 * The view model and listener fields are not set here and are left for callers to assign. It
 * extends BindingUtils, calling its constructor with the root, 7 and the binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import agreement.AuthViewModel;
import agreement.SignInFragment2;
import binding.BindingUtils;
import binding.DataBindingComponent;

public abstract class PhoneLoginBinding extends BindingUtils {
    public final TextView title;
    public final CountryCodePicker countryCodePicker;
    public final TextView countryLabel;
    public final EditText phoneInput;
    public final MaterialButton continueButton;
    public final MaterialButton resendButton;
    public final MaterialButton cancelButton;
    public final TextView subtitle;
    public final LinearLayout formContainer;
    public final MaterialButton skipButton;
    public final EditText codeInput;
    public final ImageView icon;
    public final CardView card;
    public final TextView errorText;
    public final TextView hintText;
    public final TextView footerText;
    public final MaterialButton nextButton;
    /**
     * Not final and not set by the constructor, so this stays null until assigned.
     */
    public AuthViewModel viewModel;
    /**
     * Also unset by the constructor, so it is null until a caller assigns it.
     */
    public SignInFragment2 listener;

    public PhoneLoginBinding(DataBindingComponent binding, View root, TextView titleText, CountryCodePicker ccp, TextView countryLabelText, EditText phoneEditText, MaterialButton continueBtn, MaterialButton resendBtn, MaterialButton cancelBtn, TextView subtitleText, LinearLayout layout, MaterialButton skipBtn, EditText codeEditText, ImageView iconImageView, CardView card, TextView errorTextView, TextView hintTextView, TextView footerTextView, MaterialButton nextBtn) {
        // Passes the root first and the component last, the argument order BindingUtils takes,
        // which differs from this constructor's own order.
        super(root, 7, binding);
        this.title = titleText;
        this.countryCodePicker = ccp;
        this.countryLabel = countryLabelText;
        this.phoneInput = phoneEditText;
        this.continueButton = continueBtn;
        this.resendButton = resendBtn;
        this.cancelButton = cancelBtn;
        this.subtitle = subtitleText;
        this.formContainer = layout;
        this.skipButton = skipBtn;
        this.codeInput = codeEditText;
        this.icon = iconImageView;
        this.card = card;
        this.errorText = errorTextView;
        this.hintText = hintTextView;
        this.footerText = footerTextView;
        this.nextButton = nextBtn;
    }
}
