package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.nordator.app.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

typealias PaymentAuthViewModel = RuntimeViewModel<PaymentAuthState, PaymentAuthAction, Any>

/**
 * The kassa SDK's payment auth screen (written from [PaymentAuthContent], which draws it and answers the screen
 * under it): the payer confirms a payment of the amount with the code the kassa server sends. The tokenize screen
 * opens it when the server asks for that confirmation.
 */
class PaymentAuthFragment : Fragment() {
    val amount by lazy { mutableStateOf(requireArguments().getSerializable(ARG_AMOUNT) as Amount) }
    /** True while the code is being checked. */
    val isProcessing = mutableStateOf(false)
    val errorFormatter: (Throwable) -> String = { it.message ?: getString(R.string.ym_payment_auth_error) }
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentAuthViewModel(
            "PaymentAuth",
            { Out(PaymentAuthState.Loading) { input { LoadPaymentAuth(amount.value, false) } } },
            { PaymentAuthProcessor(showState) },
        ) as T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { MoneyPaymentComposeContent { PaymentAuthContent(this@PaymentAuthFragment).Content() } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { PaymentAuthContent.finishWithCancel(this@PaymentAuthFragment) }
        val viewModel = ViewModelProvider(this, viewModelFactory)[RuntimeViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch { viewModel.states.collect { isProcessing.value = it is PaymentAuthState.Progress } }
    }

    companion object {
        private const val ARG_AMOUNT = "amount"

        fun newInstance(amount: Amount) = PaymentAuthFragment().apply { arguments = bundleOf(ARG_AMOUNT to amount) }
    }
}
