package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDataResponse
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ActivityNotFound
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ActivityNotFoundError
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListContent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.Error
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.LoadBankListFailed
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.LoadBankListSuccess
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.OpenBank
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.Search
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.SelectBank
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

private typealias Builder = Out.Builder<BankListState, BankListEvent>

/**
 * The SBP confirmation's logic (written from [SbpOutBuilderLambda]): the kassa server gives the payment's SBP link
 * for its [confirmationData] and the banks whose apps pay it; the list is searched by name; the bank chosen opens its
 * app ([OpenBank]); with no such app, or when the list can't be had, the error shows.
 */
internal class CheckoutState(
    val dependencies: RuntimeViewModelDependencies<BankListState, BankListEvent, BankListEffect>,
    val confirmationData: String,
    private val api: PaymentsApi = PaymentsApi(),
) : (BankListState, BankListEvent) -> Out<BankListState, BankListEvent> {

    override fun invoke(state: BankListState, event: BankListEvent): Out<BankListState, BankListEvent> = when {
        event is LoadBankListSuccess -> out(BankListContent(event.bankList))
        event is LoadBankListFailed -> out(Error(event.throwable))
        event is Search && state is BankListContent -> out(state.copy(searchText = event.searchText,
            searchedBanks = state.bankList.filter { it.name.contains(event.searchText.trim(), ignoreCase = true) }))
        event is SelectBank -> Out<BankListState, BankListEvent>(state) { output { dependencies.showEffect(OpenBank(event.url)) }; input { dependencies.showState(state) } }
        event is ActivityNotFound && state is BankListContent -> out(ActivityNotFoundError(event.throwable, state))
        else -> out(state)
    }

    @Suppress("UNCHECKED_CAST")
    private fun out(state: BankListState) = Out(state, SbpOutBuilderLambda(this, 1) as Builder.() -> Unit)

    /** The payment's SBP link, then its banks. */
    suspend fun load(): BankListEvent = api.getConfirmationDetails(confirmationData)
        .mapCatching { (it.confirmationData as ConfirmationDataResponse.SbpConfirmationDataResponse).url }
        .fold({ url -> api.getSbpBanks(url).fold({ LoadBankListSuccess(it) }, { LoadBankListFailed(it) }) }, { LoadBankListFailed(it) })

    companion object {
        /** Loading: the link and banks, while the screen shows it loading. */
        @JvmStatic
        fun buildStartOut(owner: CheckoutState, builder: Builder): Any {
            builder.input { owner.load() }
            return buildResultOut(owner, builder)
        }

        /** The state shows, and the screen's next event comes back. */
        @JvmStatic
        fun buildResultOut(owner: CheckoutState, builder: Builder): Any {
            builder.input { owner.dependencies.showState(builder.state) }
            return Unit
        }
    }
}
