/*
 * Collects the buyer's first name, last name, email and phone number for one checkout step, and
 * shows a summary of the selected product, date, time, amount and price. onViewCreated reads the
 * cart state passed in the fragment arguments into viewModel.cart and then asks the view model to
 * load the checkout. Clicking the summary view runs validateAndContinue. Once the fields pass, it
 * either opens CheckoutPaymentFragment with the same arguments plus the buyer, or creates the
 * order directly and finishes the activity. onPause saves the typed values into viewModel.user,
 * and an observer writes the names and email back into the fields. While the view model reports
 * loading, the whole window ignores touches.
 */
package app.screens.listeners

import app.di2.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.checkout.viewmodel2.CountdownViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.db.data.User
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Time
import app.di2.ApiConstants
import app.databinding.RegistrationFormBinding
import app.event.coroutines.formatPrice
import app.event.coroutines.observeWithLifecycle
import app.event.coroutines.showFragmentErrorDialog
import app.event.coroutines.showFragmentMessage
import app.event.coroutines.setVisible
import app.pricing.formatSummaryPrice
import app.pricing.totalAmount
import dates.DateFormatter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.checkout3.CheckoutPaymentFragment
import app.ui.util.isSellingToolsEnabled
import util.CursorUtil

class BookingFragment : Fragment() {

    /**
     * Read from the "user_id" argument. It is null when the fragment has no arguments, and
     * Bundle.getInt gives 0 when the key is missing.
     */
    private var userId: Int? = null

    lateinit var binding: RegistrationFormBinding

    val viewModel: RegistrationViewModel by viewModel()

    val sharedViewModel: CountdownViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the Fragment itself attaches the returned root view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.registration_form, container, false)
        // Passing the fragment as callback lets the layout call its public methods.
        binding.setCallback(this)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout refresh
        // themselves.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Saves the current field values so that the user observer can refill the fields when the
        // view is created again. The phone number is stored but is not written back by that
        // observer.
        viewModel.user.set(
                User(
                        firstName = binding.etFirstName.text.toString(),
                        lastName = binding.etSecondName.text.toString(),
                        email = binding.etEmail.text.toString(),
                        phone = binding.mPhoneCountryPicker.fullNumberWithPlus
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // Fires again on every resume. The product id comes from the cart, which onViewCreated has
        // already filled by this point.
        trackScreenEvent("checkout_personal_info_page_view")
    }

    override fun onStart() {
        super.onStart()
        CursorUtil.onScreenStart(ApiConstants.setting06)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? CheckoutActivity)?.setTitleResource(R.string.checkout_step_2_title)
        // Links the number input to the country picker, so fullNumberWithPlus returns the country
        // code together with the typed number.
        binding.mPhoneCountryPicker.registerCarrierNumberEditText(binding.mCodeInput)
        viewModel.user.observeWithLifecycle(viewLifecycleOwner) { field ->
            val user = field.get()
            binding.etFirstName.setText(user?.firstName)
            binding.etSecondName.setText(user?.lastName)
            binding.etEmail.setText(user?.email)
        }
        // The text listeners clear the error only once the text is non-empty, while the focus
        // listeners hide it as soon as the field gains focus.
        binding.etFirstName.doOnTextChanged { text, _, _, _ -> clearError(text, binding.tilFirstName) }
        binding.etFirstName.setOnFocusChangeListener({ _, hasFocus -> if (hasFocus) binding.tilFirstName.isErrorEnabled = false })
        binding.etSecondName.doOnTextChanged { text, _, _, _ -> clearError(text, binding.tilSecondName) }
        binding.etSecondName.setOnFocusChangeListener({ _, hasFocus -> if (hasFocus) binding.tilSecondName.isErrorEnabled = false })
        binding.etEmail.doOnTextChanged { text, _, _, _ -> clearError(text, binding.tilEmail) }
        binding.etEmail.setOnFocusChangeListener({ _, hasFocus -> if (hasFocus) binding.tilEmail.isErrorEnabled = false })
        // The phone input uses the plain EditText error rather than a TextInputLayout, so any
        // change or focus removes the error.
        binding.mCodeInput.setOnFocusChangeListener({ _, hasFocus -> if (hasFocus) binding.mCodeInput.error = null })
        binding.mCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.mCodeInput.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Clicking the summary view acts as the continue button for this step.
        binding.mSummaryView.setOnClickListener(View.OnClickListener {
            validateAndContinue()
        })

        // Restores the checkout state handed over by the previous step
        val arguments = arguments
        userId = arguments?.getInt("user_id")
        // When the "categories" string is absent, Gson returns null, which leaves the categories,
        // passengers and amount with no data.
        val categoriesList: List<StoreCategory>? = Gson().fromJson(arguments?.getString("categories"), object : TypeToken<List<StoreCategory>>() {}.type)
        val cart = viewModel.cart
        cart.product.value = CursorUtil.getArgument(this, "product", ProductFull::class.java)
        cart.categories.value = categoriesList
        // Date and time arrive as DatePojo and Time objects and are stored in the cart as Calendar
        // values.
        cart.selectedDate.value = CursorUtil.getArgument(this, "selectedDate", DatePojo::class.java)?.toCalendar()
        cart.selectedTime.value = CursorUtil.getArgument(this, "selectedTime", Time::class.java)?.toCalendar()
        // Must run after the categories are set, because the passengers are built from that same
        // list.
        cart.passengers.value = viewModel.buildPassengers(categoriesList)
        cart.discount = CursorUtil.getArgument(this, "discount", DiscountResponse::class.java)
        // Called only after every cart field above has been filled from the arguments.
        viewModel.loadCheckout()

        // Only non-null messages are shown, so a null value clears nothing on screen.
        viewModel.cart.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showFragmentMessage(message)
            }
        }

        val summaryCart = viewModel.cart
        val product = summaryCart.product.value
        // The time is passed only for products with timeslots, and null otherwise. Missing date or
        // time values become empty strings.
        binding.mSummaryView.updateSummary(
                summaryCart.selectedDate.value?.let { DateFormatter.formatDate(it) } ?: "",
                if (product.hasTimeslots) summaryCart.selectedTime.value?.let { DateFormatter.formatTime(it) } ?: "" else null,
                summaryCart.categories.value.totalAmount().toString(),
                product?.bgImage,
                product?.title
        )

        val discountPrice = viewModel.cart.discount?.price
        val priceCart = viewModel.cart
        // A discount that carries a price replaces the price computed from the categories and
        // product. For example, a discount price of 15.0 is formatted directly, and the categories
        // are ignored.
        val sum = if (discountPrice == null) {
            requireContext().formatSummaryPrice(priceCart.categories.value, priceCart.product.value, false)
        } else {
            formatPrice(requireContext(), priceCart.product.value, discountPrice, false)
        }
        binding.mSummaryView.setSum(sum)

        setVisible(binding.mHeaderState.root, isSellingToolsEnabled())
        AnalyticsTracker.trackEvent(this, "checkout_step_view", mapOf("step" to 2))
        // Collection is tied to the view lifecycle. FLAG_NOT_TOUCHABLE blocks all input on the
        // activity window until a false value clears it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { isLoading ->
                if (isLoading) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        requireActivity().getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
            }
        }
    }

    /**
     * Marks every empty name or email field with an inline error. If the email is both empty and
     * invalid, the invalid-email message, set second, is the one shown. The phone number gets no
     * inline error here.
     */
    fun validateAndContinue() {
        val isValidEmail = viewModel.isValidEmail(binding.etEmail.text.toString())
        val isValidPhone = viewModel.isValidPhone(binding.mPhoneCountryPicker.fullNumberWithPlus)
        if (binding.etFirstName.text.isNullOrEmpty()) {
            showFieldError(binding.tilFirstName, R.string.common_input_value_empty_error)
        }
        if (binding.etSecondName.text.isNullOrEmpty()) {
            showFieldError(binding.tilSecondName, R.string.common_input_value_empty_error)
        }
        if (binding.etEmail.text.isNullOrEmpty()) {
            showFieldError(binding.tilEmail, R.string.common_email_empty_error)
        }
        if (!isValidEmail) {
            showFieldError(binding.tilEmail, R.string.common_email_invalid_error)
        }

        // hasEmptyFields also requires the phone number input, so an empty number blocks
        // continuing even though no inline error marks it.
        if (!hasEmptyFields() && isValidEmail && isValidPhone) {
            viewModel.cart.paymentUser.value = PaymentUser(userId,
                    binding.etFirstName.text.toString(),
                    binding.etSecondName.text.toString(),
                    binding.etEmail.text.toString(),
                    binding.mPhoneCountryPicker.fullNumberWithPlus)

            // Paid orders continue to the payment step, free ones are created right away
            val product: ProductFull? = viewModel.cart.product.value
            // A null product is treated as paid.
            if (product == null || !product.free) {
                val result: DiscountResponse? = viewModel.cart.discount
                // A null discount or null price also differs from 0.0, so the payment step is
                // skipped only when a discount price is exactly 0.0. For example, a paid product
                // with no discount goes to payment, while one with a discount price of 0.0 creates
                // the order directly.
                if (result?.price != 0.0) {
                    val fragmentActivity = requireActivity()
                    val paymentFragment: Fragment = CheckoutPaymentFragment()
                    // The categories are parsed and then serialized again. Date, time and product
                    // are passed on as the same strings this fragment received.
                    paymentFragment.arguments = bundleOf(
                            Pair("categories", Gson().toJson(Gson().fromJson<List<StoreCategory>>(arguments?.getString("categories"), object : TypeToken<List<StoreCategory>>() {}.type))),
                            Pair("selectedDate", arguments?.getString("selectedDate")),
                            Pair("selectedTime", arguments?.getString("selectedTime")),
                            Pair("product", arguments?.getString("product")),
                            Pair("payment_user", Gson().toJson(PaymentUser(userId,
                            binding.etFirstName.text.toString(),
                            binding.etSecondName.text.toString(),
                            binding.etEmail.text.toString(),
                            binding.mPhoneCountryPicker.fullNumberWithPlus))),
                            Pair("discount", Gson().toJson(viewModel.cart.discount))
                    )
                    // The return stops createOrder from also running once the payment step is
                    // shown.
                    CursorUtil.showFragment(fragmentActivity, paymentFragment, "CheckoutPaymentFragment", R.id.price_frame)
                    return
                }
            }
            // Both query parameters come from the hosting CheckoutActivity and go to createOrder.
            // Its completion callback closes the activity.
            val clickId = (activity as CheckoutActivity).getQueryParam("click_id")
            val affiliateName = (activity as CheckoutActivity).getQueryParam("affiliate_name")
            viewModel.createOrder(clickId, affiliateName) {
                activity?.finish()
            }
        } else {
            // Validity is checked again and each failing check opens its own dialog, so an invalid
            // email and an invalid phone produce two dialogs.
            if (!viewModel.isValidEmail(binding.etEmail.text.toString())) {
                showFragmentErrorDialog(R.string.common_email_invalid_error)
            }
            if (!viewModel.isValidPhone(binding.mPhoneCountryPicker.fullNumberWithPlus)) {
                showFragmentErrorDialog(R.string.common_phone_invalid_error)
            }
        }
    }

    /**
     * Deleting text down to empty leaves any current error in place.
     */
    fun clearError(text: CharSequence?, layout: TextInputLayout) {
        if (text.toString().isNotEmpty()) {
            layout.error = null
            layout.isErrorEnabled = false
        }
    }

    /**
     * Turns the error on before setting its text.
     */
    fun showFieldError(layoutField: TextInputLayout, errorRes: Int) {
        layoutField.isErrorEnabled = true
        layoutField.error = getString(errorRes)
    }

    /**
     * Sends -1 as product_id when there is no product. user_id is sent unless it is null or -1, so
     * a missing key read as 0 is still sent.
     */
    fun trackScreenEvent(s: String) {
        val data = java.util.HashMap<String, Int>()
        data.put("product_id", viewModel.cart.product.value?.id ?: -1)
        userId?.let {
            if (it != -1) {
                data.put("user_id", it)
            }
        }
        AnalyticsTracker.trackEvent(this, s, data)
    }

    fun hasEmptyFields(): Boolean = binding.etFirstName.text.isNullOrEmpty() || binding.etSecondName.text.isNullOrEmpty() || binding.etEmail.text.isNullOrEmpty() || binding.mCodeInput.text.isNullOrEmpty()
}
