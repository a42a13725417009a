package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.nordator.app.presentation.view.SummaryView;

import app.screens.listeners.BookingFragment;
import app.screens.listeners.RegistrationViewModel;
import databinding.ViewDataBinding;

/**
 * Base binding for the registration form; the 3 passed up is the count of observed local fields.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

    public BookingFragment mCallback;
    public RegistrationViewModel mViewModel;
    public final MaterialButton continueButton;
    public final CountryCodePicker mPhoneCountryPicker;
    public final EditText mCodeInput;
    public final TextInputEditText etEmail;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etSecondName;
    public final AbstractTextBinding mHeaderState;
    public final SummaryView mSummaryView;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilSecondName;

    /**
     * Subclasses pass the views in the generated order (button, picker, code input, then the
     * inputs and their layouts each sorted by name: email, first name, second name), which is why
     * the parameter names do not match the fields; the fields keep references for the screen and callback to use.
     */
    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton submitButton, CountryCodePicker countryCodePicker, EditText codeInput, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText phoneInput, AbstractTextBinding headerState, SummaryView summaryView, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout emailLayout) {
        super(bindingComponent, root, 3);
        this.continueButton = submitButton;
        this.mPhoneCountryPicker = countryCodePicker;
        this.mCodeInput = codeInput;
        this.etEmail = firstNameInput;
        this.etFirstName = lastNameInput;
        this.etSecondName = phoneInput;
        this.mHeaderState = headerState;
        this.mSummaryView = summaryView;
        this.tilEmail = firstNameLayout;
        this.tilFirstName = lastNameLayout;
        this.tilSecondName = emailLayout;
    }

    /** BookingFragment hands itself in as the form's callback. */
    public abstract void setCallback(BookingFragment callback);

    public abstract void setViewModel(RegistrationViewModel viewModel);
}
