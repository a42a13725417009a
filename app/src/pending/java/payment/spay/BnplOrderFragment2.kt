/*
 * Drives one order screen by inflating and binding its layout by hand. It starts one collection
 * coroutine per view-model flow and wires the apply and decline buttons and the agreement checkbox
 * to listeners that receive this fragment. The other overrides read binding, which createBinding
 * builds. Every collection runs in the lifecycle scope with STARTED as the shared minimum state.
 * Screen state is pushed to the view model on each start and stop, and the session data provider
 * is taken from the redirect navigator when one exists.
 */
package payment.spay

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.checkout3.CheckoutCheckedChangeListener
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import views.ViewLookup

class BnplOrderFragment : BaseFragment<BnplViewModel, BnplOrderBinding>() {

    override fun getViewModelClass(): Class<BnplViewModel> = BnplViewModel::class.java

    override fun createBinding(): BnplOrderBinding {
        // Inflated with no parent and attachToRoot false, so the view is returned detached as the
        // binding root.
        val view = layoutInflater.inflate(R.layout.spay_layout_order_bnpl, null, false)
        // Holds the id of the view being looked up, reported if it is missing.
        var id = R.id.spay_commission
        // Each lookup runs only if every earlier one found its view, so when the chain stops, id
        // names the first missing view.
        val commission = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
        if (commission != null) {
            id = R.id.spay_lob_mb_apply_payment_in_installments
            val applyButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
            if (applyButton != null) {
                id = R.id.spay_lob_mb_decline_payment_in_installments
                val declineButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
                if (declineButton != null) {
                    id = R.id.spay_slob_actv_agreement_conditions
                    val agreementConditions = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                    if (agreementConditions != null) {
                        id = R.id.spay_slob_actv_header
                        val header = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                        if (header != null) {
                            id = R.id.spay_slob_actv_total
                            val total = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                            if (total != null) {
                                id = R.id.spay_slob_chck_agreement_conditions
                                val agreementCheckBox = ViewLookup.findChildViewById(view, id) as AppCompatCheckBox?
                                if (agreementCheckBox != null) {
                                    id = R.id.spay_slob_fl_total
                                    // The frame and constraint containers are only checked for
                                    // presence and are not stored in the binding.
                                    if (ViewLookup.findChildViewById(view, id) as FrameLayout? != null) {
                                        id = R.id.spay_slob_root
                                        if (ViewLookup.findChildViewById(view, id) as ConstraintLayout? != null) {
                                            id = R.id.spay_slob_rv_bnpl_payment_count
                                            val paymentCount = ViewLookup.findChildViewById(view, id) as RecyclerView?
                                            if (paymentCount != null) {
                                                // The root cast requires the layout's top-level view
                                                // to be a NestedScrollView; any other type throws
                                                // ClassCastException.
                                                return BnplOrderBinding(
                                                    view as NestedScrollView,
                                                    commission,
                                                    applyButton,
                                                    declineButton,
                                                    agreementConditions,
                                                    header,
                                                    total,
                                                    agreementCheckBox,
                                                    paymentCount
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the total text view is
        // missing, id still holds spay_slob_actv_total and that resource name goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeState() {
        // Nulls are dropped from these four flows before they reach their observers; paymentPlan,
        // buttonState and events are passed through unfiltered.
        val orderState = viewModel.orderState.filterNotNull()
        val minState = Lifecycle.State.STARTED
        // Each observer object is itself the coroutine body, launched in lifecycleScope so it is
        // cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(
            block = OrderStateObserver(this, minState, orderState, null, this) as suspend CoroutineScope.() -> Unit
        )

        val commissionState = viewModel.commissionState.filterNotNull()
        lifecycleScope.launch(
            block = CommissionStateObserver(this, minState, commissionState, null, this)
                as suspend CoroutineScope.() -> Unit
        )

        val totalState = viewModel.totalState.filterNotNull()
        lifecycleScope.launch(
            block = TotalStateObserver(this, minState, totalState, null, this) as suspend CoroutineScope.() -> Unit
        )

        val agreementState = viewModel.agreementState.filterNotNull()
        lifecycleScope.launch(
            block = AgreementStateObserver(this, minState, agreementState, null, this)
                as suspend CoroutineScope.() -> Unit
        )

        lifecycleScope.launch(
            block = PaymentPlanObserver(this, minState, viewModel.paymentPlan, null, this)
                as suspend CoroutineScope.() -> Unit
        )

        lifecycleScope.launch(
            block = ButtonStateObserver(this, minState, viewModel.buttonState, null, this)
                as suspend CoroutineScope.() -> Unit
        )

        lifecycleScope.launch(
            block = EventsObserver(this, minState, viewModel.events, null, this) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun setupClickListeners() {
        // The same listener class serves both buttons, with the second argument distinguishing
        // apply (0) from decline (1).
        binding.spayLobMbApplyPaymentInInstallments.setOnClickListener(BnplOrderClickListener(this, 0))
        binding.spayLobMbDeclinePaymentInInstallments.setOnClickListener(BnplOrderClickListener(this, 1))
    }

    override fun setupCheckBox() {
        // Checkbox setup also installs the button click listeners; setOnClickListener replaces any
        // earlier listener, so calling setupClickListeners again does not stack them.
        binding.spaySlobChckAgreementConditions.setOnCheckedChangeListener(CheckoutCheckedChangeListener(this, 1))
        setupClickListeners()
    }

    override fun initSession() {
        // When RedirectNavigator is null, sessionDataProvider keeps its previous value; otherwise
        // its component must be a SessionComponent or the cast throws.
        AppProcessLifecycleObserver.RedirectNavigator?.let {
            sessionDataProvider = (it.component as SessionComponent).getSessionDataProvider()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart and replaced with OPEN in onStop, so the view model holds ONES
        // only between start and stop.
        viewModel.setScreenState(NpiPeState.ONES)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setScreenState(NpiPeState.OPEN)
    }
}
