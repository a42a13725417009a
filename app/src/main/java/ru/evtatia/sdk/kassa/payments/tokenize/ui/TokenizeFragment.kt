package ru.evtatia.sdk.kassa.payments.tokenize.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.navigation.PaymentAuthResult
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizeSink
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeReducer
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.march.RuntimeViewModel

typealias TokenizeViewModel = RuntimeViewModel<TokenizeState, TokenizeAction, Any>

/**
 * The kassa SDK's tokenize screen (written from its lambdas: [TokenizeComposeContent] and
 * [TokenizeScreenContent] draw it, [TokenizeFragmentHandler] and [TokenizeFragmentSupplier] take its
 * callbacks): the card form for the amount; the kassa server's token ends the SDK with RESULT_OK and the
 * token (what Checkout.createTokenizationResult reads); back returns to the option list.
 */
class TokenizeFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    val viewModel: TokenizeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TokenizeViewModel(
                "Tokenize", { TokenizeReducer.initial(TokenizeReducer(showState, showEffect, source)) },
                { TokenizeReducer(showState, showEffect, source) },
            ) as T
        })[RuntimeViewModel::class.java] as TokenizeViewModel
    }
    val amount get() = requireArguments().getSerializable(ARG_AMOUNT) as Amount
    val router by lazy { RouterImpl(requireActivity()) }
    /** The card as entered, once it is complete (null before). */
    var input: PaymentTokenizeSink? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { TokenizeComposeContent(this@TokenizeFragment).invoke(currentComposer, 0) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { TokenizeFragmentSupplier(this@TokenizeFragment, 1).invoke() }
        parentFragmentManager.setFragmentResultListener(PAYMENT_AUTH_RESULT_KEY, viewLifecycleOwner) { key, result ->
            TokenizeFragmentHandler(this, 2).invoke(key, result)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                if (effect is TokenizeState.Done) requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, effect.token)
                        .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, requireArguments().getString(ARG_TYPE)))
                    finish()
                } else router.navigate(effect)
            }
        }
    }

    companion object {
        private const val ARG_AMOUNT = "amount"
        private const val ARG_TYPE = "paymentMethodType"
        const val PAYMENT_AUTH_RESULT_KEY = "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_KEY"
        const val PAYMENT_AUTH_RESULT_EXTRA = "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_EXTRA"

        fun newInstance(amount: Amount, type: PaymentMethodType) = TokenizeFragment().apply {
            arguments = bundleOf(ARG_AMOUNT to amount, ARG_TYPE to type.name)
        }

        /** The user's confirmation of the payment answered: confirmed, the card is sent again; else the form. */
        @JvmStatic
        fun handleFragmentResult(fragment: TokenizeFragment, requestKey: String, result: Bundle): Any {
            val input = fragment.input
            if (result.getSerializable(PAYMENT_AUTH_RESULT_EXTRA) == PaymentAuthResult.SUCCESS && input != null) {
                fragment.viewModel.handleAction(TokenizeAction.Tokenize(input, fragment.amount))
            } else fragment.viewModel.handleAction(TokenizeAction.Retry)
            return Unit
        }

        /** Back: to the option list. */
        @JvmStatic
        fun fragmentCallback(fragment: TokenizeFragment): Any = fragment.parentFragmentManager.popBackStack()
    }
}
