package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal typealias SberPayViewModel = RuntimeViewModel<SberPayState, LoadSberPayStatusResult, Any>

/**
 * The kassa SDK's SberPay confirmation screen (written from [SberPaySupplier] and [SberPayContentLambda], which
 * name it): the payment of its confirmation data is checked with the kassa server and paid through the SberPay
 * SDK; finished, the SDK's activity ends with RESULT_OK; closed, cancelled. Nothing in the tree opens it (the app
 * asks the SDK only for a bank card's confirmation).
 */
class ItemComposables : Fragment() {
    internal val request by lazy {
        SberPayAssistedRequest(SberPayAssistedParams(requireArguments().getString(ARG_DATA).orEmpty(), requireArguments().getString(ARG_SHOP).orEmpty()),
            SberPayStatusLoader(SberPayRepositoryImpl(PaymentsApi())), requireContext().applicationContext)
    }

    @Suppress("UNCHECKED_CAST")
    internal val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SberPayViewModel("SberPay",
                SberPayViewModelLambda(request, 1) as RuntimeViewModelDependencies<SberPayState, LoadSberPayStatusResult, Any>.() -> Out<SberPayState, LoadSberPayStatusResult>,
                SberPayViewModelLambda(request, 0) as RuntimeViewModelDependencies<SberPayState, LoadSberPayStatusResult, Any>.() -> (SberPayState, LoadSberPayStatusResult) -> Out<SberPayState, LoadSberPayStatusResult>,
            ) as T
        })[RuntimeViewModel::class.java] as SberPayViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SberPaySdkInitializer.initialize(requireActivity().application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.states.collectAsState(SberPayState.Loading)
                // Each branch in its own group: the error's content remembers its own slots (compiler-output lambdas).
                when (val shown = state) {
                    is SberPayState.Failed -> key(shown) { SberPayContentLambda(this@ItemComposables, shown.error).invoke(currentComposer, 0) }
                    else -> key(SberPayState.Loading) { MoneyPaymentComposeContent { SberPayProgressContent(this@ItemComposables, shown is SberPayState.Loading) } }
                }
                LaunchedEffect(state) { if (state is SberPayState.Finished) SberPaySupplier(this@ItemComposables, 3).invoke() }
            }
        }

    companion object {
        private const val ARG_DATA = "confirmationData"
        private const val ARG_SHOP = "shopId"

        fun newInstance(confirmationData: String, shopId: String) = ItemComposables().apply {
            arguments = bundleOf(ARG_DATA to confirmationData, ARG_SHOP to shopId)
        }

        /** Closed: the SDK ends unconfirmed. */
        @JvmStatic
        fun handleClose(owner: ItemComposables): Any = RouterImpl(owner.requireActivity()).navigate(CloseScreen())

        /** After an error: the status again. */
        @JvmStatic
        fun handleRetry(owner: ItemComposables): Any = owner.viewModel.handleAction(SberPayRetry)

        /** Finished: the screen goes, and the SDK ends confirmed. */
        @JvmStatic
        fun handleDismiss(owner: ItemComposables): Any = owner.requireActivity().run { setResult(Activity.RESULT_OK); finish() }
    }
}
