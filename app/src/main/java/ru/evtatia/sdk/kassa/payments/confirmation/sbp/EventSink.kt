package ru.evtatia.sdk.kassa.payments.confirmation.sbp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.CheckoutState
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpOutBuilderLambda
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ActivityNotFound
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListStatusProgress
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.OpenBank
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal typealias SbpViewModel = RuntimeViewModel<BankListState, BankListEvent, BankListEffect>

/**
 * The kassa SDK's SBP confirmation screen (written from [SbpViewModelLambda], which names it): the bank list of the
 * payment's SBP link (searched by name); the bank chosen opens its app with the link; close ends the SDK unpaid.
 * Nothing in the tree opens it (the app asks the SDK only for a bank card's confirmation).
 */
class EventSink : Fragment() {
    @Suppress("UNCHECKED_CAST")
    internal val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SbpViewModel("Sbp",
                SbpViewModelLambda(this@EventSink, 1) as RuntimeViewModelDependencies<BankListState, BankListEvent, BankListEffect>.() -> Out<BankListState, BankListEvent>,
                SbpViewModelLambda(this@EventSink, 0) as RuntimeViewModelDependencies<BankListState, BankListEvent, BankListEffect>.() -> (BankListState, BankListEvent) -> Out<BankListState, BankListEvent>,
            ) as T
        })[RuntimeViewModel::class.java] as SbpViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { MoneyPaymentComposeContent { SbpBankList(viewModel) { RouterImpl(requireActivity()).navigate(CloseScreen()) } } }
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                if (effect is OpenBank) try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
                } catch (e: ActivityNotFoundException) {
                    viewModel.handleAction(ActivityNotFound(e))
                }
            }
        }
    }

    companion object {
        private const val ARG_DATA = "confirmationData"

        fun newInstance(confirmationData: String) = EventSink().apply { arguments = bundleOf(ARG_DATA to confirmationData) }

        /** The bank list's logic over the view model's [dependencies]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSbpViewModel(owner: EventSink, dependencies: RuntimeViewModelDependencies<*, *, *>): Any =
            CheckoutState(dependencies as RuntimeViewModelDependencies<BankListState, BankListEvent, BankListEffect>,
                owner.requireArguments().getString(ARG_DATA).orEmpty())

        /** The confirmation's start: the link and its banks load while the screen shows it loading. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSbpConfirmViewModel(owner: EventSink, dependencies: RuntimeViewModelDependencies<*, *, *>): Any =
            Out<BankListState, BankListEvent>(BankListStatusProgress(emptyList()),
                SbpOutBuilderLambda(createSbpViewModel(owner, dependencies) as CheckoutState, 0) as Out.Builder<BankListState, BankListEvent>.() -> Unit)
    }
}
