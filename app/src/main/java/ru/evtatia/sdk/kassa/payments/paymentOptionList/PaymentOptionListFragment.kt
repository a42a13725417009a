package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.nordator.app.R
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.model.OptionListModel
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeFragment
import ru.evtatia.sdk.march.RuntimeViewModel

typealias PaymentOptionListViewModel = RuntimeViewModel<OptionListModel, PaymentOptionListAction, Any>

/**
 * The kassa SDK's payment option list (written from its lambdas: [PresenterProviderFunction] provides its
 * parts, [MoneyPaymentComposeLambda] and [RatingView] draw it, [ErrorDialogListener] retries,
 * [BundleConsumerFunction] takes other screens' results): the requested payment methods; the chosen one
 * opens its tokenize screen for the amount.
 */
class PaymentOptionListFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<PaymentOptionListViewModel> = lazy { PresenterProviderFunction(this, 1).invoke() as PaymentOptionListViewModel }
    val args get() = PresenterProviderFunction(this, 2).invoke() as Bundle
    val router by lazy { PresenterProviderFunction(this, 3).invoke() as RouterImpl }
    val stateHolder by lazy { PresenterProviderFunction(this, 0).invoke() as PaymentOptionListStateHolder }
    /** The option the user chose last (SelectOptionAction carries none). */
    var selected: PaymentMethodType? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                val error by viewModel.value.exceptions.collectAsState(null)
                MoneyPaymentComposeLambda(this@PaymentOptionListFragment, error).invoke(currentComposer, 0)
            }
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        parentFragmentManager.setFragmentResultListener(RESULT_KEY, viewLifecycleOwner) { key, result -> BundleConsumerFunction(this, 0).invoke(key, result) }
        childFragmentManager.setFragmentResultListener(RESULT_KEY, viewLifecycleOwner) { key, result -> BundleConsumerFunction(this, 1).invoke(key, result) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.value.effects.collect(::showEffect) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.states.collect { state ->
                stateHolder.state = state
                if (state.dialog) YmAlertDialog.create(childFragmentManager, YmAlertDialog.DialogContent(
                    getString(R.string.ym_payment_options_error), null, getString(R.string.ym_retry)))
                    .apply { attachListener(ErrorDialogListener(this@PaymentOptionListFragment)) }.show(childFragmentManager)
            }
        }
    }

    fun select(type: PaymentMethodType) {
        selected = type
        viewModel.value.handleAction(SelectOptionAction.INSTANCE)
    }

    private fun showEffect(effect: Any) {
        if (effect is SelectOptionAction) selected?.let { router.navigate(TokenizeFragment.newInstance(args.getSerializable(ARG_AMOUNT) as Amount, it)) }
        else router.navigate(effect)
    }

    companion object {
        const val ARG_AMOUNT = "amount"
        const val ARG_TYPES = "paymentMethodTypes"
        /** The key another screen of the SDK answers the list with (e.g. a card unbound): the options load again. */
        const val RESULT_KEY = "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_KEY"

        fun newInstance(amount: Amount, types: Collection<PaymentMethodType>) = PaymentOptionListFragment().apply {
            setArguments(bundleOf(ARG_AMOUNT to amount, ARG_TYPES to ArrayList(types.map { it.name })))
        }

        @JvmStatic
        fun provideViewModel(fragment: PaymentOptionListFragment): PaymentOptionListViewModel {
            val options = fragment.args.getStringArrayList(ARG_TYPES).orEmpty().mapNotNull { name -> PaymentMethodType.entries.find { it.name == name } }
            return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentOptionListViewModel(
                    "PaymentOptionList",
                    { PaymentOptionListBusinessLogic.initial(PaymentOptionListBusinessLogic(showState, showEffect, source, options)) },
                    { PaymentOptionListBusinessLogic(showState, showEffect, source, options) },
                ) as T
            })[RuntimeViewModel::class.java] as PaymentOptionListViewModel
        }

        @JvmStatic
        fun provideArgs(fragment: PaymentOptionListFragment): Bundle = fragment.requireArguments()

        @JvmStatic
        fun provideRouter(fragment: PaymentOptionListFragment) = RouterImpl(fragment.requireActivity())

        /** A screen over the list answered (a card unbound): the options load again. */
        @JvmStatic
        fun onFragmentResult(fragment: PaymentOptionListFragment, requestKey: String, result: Bundle): Any {
            fragment.viewModel.value.handleAction(ReloadOptionsAction.INSTANCE)
            return Unit
        }

        /** A dialog of the list answered: the options load again. */
        @JvmStatic
        fun onChildFragmentResult(fragment: PaymentOptionListFragment, requestKey: String, result: Bundle): Any =
            onFragmentResult(fragment, requestKey, result)
    }
}
