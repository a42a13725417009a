package app.databinding;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.nordator.app.presentation.view.SummaryView;

import app.screens.listeners.RegistrationCallback;
import app.screens.listeners.RegistrationViewModel;

/**
 * Base binding for the registration form; the 3 passed up is the count of observed local fields.
 */
public abstract class RegistrationFormBinding extends W1.x_2 {

    public RegistrationCallback mCallback;
    public RegistrationViewModel mViewModel;
    public final MaterialButton submitButton;
    public final CountryCodePicker countryCodePicker;
    public final EditText mCodeInput;
    public final TextInputEditText mFirstNameInput;
    public final TextInputEditText mLastNameInput;
    public final TextInputEditText mPhoneInput;
    public final AbstractTextBinding mHeaderState;
    public final SummaryView mSummaryView;
    public final TextInputLayout mFirstNameLayout;
    public final TextInputLayout mLastNameLayout;
    public final TextInputLayout mEmailLayout;

    /**
     * Subclasses pass the views; the fields keep references for the screen and callback to use.
     */
    public RegistrationFormBinding(W1.f_2 bindingComponent, View root, MaterialButton submitButton, CountryCodePicker countryCodePicker, EditText codeInput, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText phoneInput, AbstractTextBinding headerState, SummaryView summaryView, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout emailLayout) {
        super(root, 3, bindingComponent);
        this.submitButton = submitButton;
        this.countryCodePicker = countryCodePicker;
        this.mCodeInput = codeInput;
        this.mFirstNameInput = firstNameInput;
        this.mLastNameInput = lastNameInput;
        this.mPhoneInput = phoneInput;
        this.mHeaderState = headerState;
        this.mSummaryView = summaryView;
        this.mFirstNameLayout = firstNameLayout;
        this.mLastNameLayout = lastNameLayout;
        this.mEmailLayout = emailLayout;
    }
}
