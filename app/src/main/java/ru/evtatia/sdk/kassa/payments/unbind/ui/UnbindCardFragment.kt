package ru.evtatia.sdk.kassa.payments.unbind.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl

/**
 * The kassa SDK's unbind-card screen (written from [UnbindCardContentLambda], which draws it): a linked card
 * (its last four digits) and whether a payment is in progress with it; unbinding answers the screen under it
 * with the card, closing ends the screen.
 */
class UnbindCardFragment : Fragment() {
    val linkedCard by lazy { mutableStateOf(requireArguments().getString(ARG_CARD).orEmpty()) }
    val paymentState by lazy { mutableStateOf(requireArguments().getBoolean(ARG_IN_PAYMENT)) }
    val viewModelFactory: ViewModelProvider.Factory? = null
    val router by lazy { RouterImpl(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { UnbindCardContentLambda(this@UnbindCardFragment).invoke(currentComposer, 0) } }

    companion object {
        private const val ARG_CARD = "linkedCard"
        private const val ARG_IN_PAYMENT = "paymentState"

        fun newInstance(last4: String, inPayment: Boolean = false) = UnbindCardFragment().apply {
            arguments = bundleOf(ARG_CARD to last4, ARG_IN_PAYMENT to inPayment)
        }
    }
}
