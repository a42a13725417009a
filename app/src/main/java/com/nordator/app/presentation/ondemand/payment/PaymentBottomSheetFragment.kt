/*
 * Shows the balance top-up screen as a bottom sheet opened to full height and connects its payment
 * flows to TopUpViewModel. onCreateView registers five activity-result launchers, most of which
 * pass their result to the view model's repository. It then shows repository errors as toasts,
 * checks availability, sends GooglePayRequested and RefreshRequested, and sets the Compose content
 * with the launchers the screen needs. Results that arrive through onActivityResult also go to the
 * repository, along with callbacks that dismiss the sheet or refresh it.
 */
package com.nordator.app.presentation.ondemand.payment

import android.app.Activity
import app.checkout3.PaymentDataObserver
import app.event.coroutines.observeLiveData
import app.payment.actions.GooglePayRequested
import app.payment.actions.PaymentResultCallback
import app.payment.actions.PaymentSheetAction
import ru.evtatia.sdk.kassa.payments.Checkout
import app.payment.actions.RefreshRequested
import app.payment.actions.PaymentComposables
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import app.payment.actions.TopUpViewModel
import app.checkout3.errorMessage
import app.checkout3.handleGooglePay
import app.checkout3.handlePaymentResult
import app.checkout3.onGoogleActivationResult
import app.payment.actions.requestGooglePay

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ActivityResultContractFactory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.nordator.app.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior

import analytics.AnalyticsTracker

/**
 * Bottom sheet that shows the balance top-up screen.
 */
class PaymentBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Receives the result of the screen handleGooglePay starts with it, and passes only the result
     * code to onGoogleActivationResult.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /**
     * Used by launchPayment and given to the Compose screen as googleLauncher; the returned data
     * goes to handlePaymentResult.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Its result data goes to handleGooglePay together with activityLauncher, so the result of a
     * follow-up screen lands in activityLauncher's callback.
     */
    lateinit var cardLauncher: ActivityResultLauncher<Intent>

    /** The kassa SDK's tokenize screen (a RUB payment): its token goes with the order to the backend. */
    lateinit var yookassaLauncher: ActivityResultLauncher<Intent>

    /** The kassa payment's 3-D Secure page (PaymentResultCallback opens it for a pending payment). */
    lateinit var yookassa3DSecureLauncher: ActivityResultLauncher<Intent>

    /**
     * Resolved lazily through Koin on first access; its repository holds the handlers that most
     * launcher callbacks below call.
     */
    val viewModel: TopUpViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_payment, container, true)
        val composeView = view.findViewById<ComposeView>(R.id.composeView)

        // Every launcher is assigned here, before setContent, so the launchers handed to the
        // Compose screen are already set when it first composes.
        activityLauncher = registerForActivityResult(ActivityResultContractFactory()) { result ->
            viewModel.repository.onGoogleActivationResult(result.resultCode)
        }

        resultLauncher = registerForActivityResult(ActivityResultContractFactory()) { result: ActivityResult ->
            viewModel.repository.handlePaymentResult(result.data)
        }

        cardLauncher = registerForActivityResult(ActivityResultContractFactory()) { result: ActivityResult ->
            viewModel.repository.handleGooglePay(
                requireContext(),
                result.data,
                activityLauncher
            )
        }

        yookassaLauncher = registerForActivityResult(ActivityResultContractFactory()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) viewModel.repository.paymentData.observeLiveData(
                viewLifecycleOwner, PaymentDataObserver(result.data?.let(Checkout::createTokenizationResult), this, 1))
            else PaymentSheetAction(this, 1)()
        }

        // The callback is a bound method reference on a new PaymentResultCallback created for this
        // fragment.
        yookassa3DSecureLauncher = registerForActivityResult(ActivityResultContractFactory(), PaymentResultCallback(this)::handle3DsResult)

        // Tied to viewLifecycleOwner, so observation ends with the view; a null message shows
        // nothing.
        viewModel.repository.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        // Any work this launches in the view's lifecycleScope is cancelled when the view is
        // destroyed.
        viewModel.repository.checkAvailability(requireContext(), viewLifecycleOwner.lifecycleScope)

        // Both events are sent on every view creation: Google Pay first, then a refresh.
        viewModel.onEvent(GooglePayRequested)
        viewModel.onEvent(RefreshRequested)

        AnalyticsTracker.trackScreen(this, "top_up_balance_screen", null)

        composeView.setContent {
            // When a plan is paid, the result goes to the parent fragment's manager if this sheet
            // is nested, otherwise to its own; the plan title is null when currentPlan is not set.
            PaymentComposables.PaymentScreen(
                fragment = this,
                viewModel = viewModel,
                onBack = { dismiss() },
                nestedScroll = rememberNestedScrollInteropConnection(),
                yookassaLauncher = yookassaLauncher,
                googleLauncher = resultLauncher,
                // A paid plan hands its name to the AI tab ("payment" result) and closes the sheet.
                onPaymentResult = {
                    (parentFragment ?: this).parentFragmentManager
                        .setFragmentResult("payment", bundleOf(BUNDLE_PLAN_NAME to viewModel.state.value.currentPlan?.title))
                    PaymentSheetAction(this, 2)()
                },
            )
        }

        // The sheet is forced expanded, and its peek height is set to the full display height (for
        // example 2400 px on a screen 2400 px high), so even the collapsed state fills the screen.
        val behavior: BottomSheetBehavior<FrameLayout> = this.getBehavior()

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        val displayMetrics = requireContext().resources.displayMetrics

        behavior.setPeekHeight(displayMetrics.heightPixels)

        return view
    }

    /**
     * Results of activities started without the launchers arrive here. handleActivityResult gets
     * the request code and data plus two callbacks, one that dismisses the sheet and one that
     * sends RefreshRequested, and decides which to run.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.repository.handleActivityResult(
            requestCode,
            data,
            { dismiss() },
            { viewModel.onEvent(RefreshRequested) },
        )
    }

    /**
     * The intent built by requestGooglePay is launched through resultLauncher, so this must only
     * be called after onCreateView has assigned it, or the lateinit access throws.
     */
    fun launchPayment() {
        viewModel.requestGooglePay { intent ->
            resultLauncher.launch(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog and its window exist; if either is null, nothing is set.
        dialog?.window?.setSoftInputMode(16)
    }

    companion object {
        /** The "payment" result's key: the name of the plan bought. */
        const val BUNDLE_PLAN_NAME = "plan_name"
    }
}
