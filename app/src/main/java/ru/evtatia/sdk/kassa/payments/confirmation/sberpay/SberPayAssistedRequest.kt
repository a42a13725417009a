package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.content.Context
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

/**
 * A SberPay confirmation to run (written from [LoadStatusLambda] and [SberPayViewModelLambda]): its [params],
 * the [statusLoader] that asks the kassa server about them and the [context] the SberPay SDK checks.
 */
internal class SberPayAssistedRequest(
    val params: SberPayAssistedParams,
    val statusLoader: SberPayStatusLoader,
    val context: Context,
) {
    companion object {
        /** The screen's logic ([OperationResult]) over the view model's [dependencies]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSberPayViewModel(owner: SberPayAssistedRequest, dependencies: RuntimeViewModelDependencies<*, *, *>): Any =
            OperationResult(dependencies as RuntimeViewModelDependencies<SberPayState, LoadSberPayStatusResult, Any>, owner)

        /** The confirmation's start: the status is loaded while the screen shows it loading. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSberPayConfirmViewModel(owner: SberPayAssistedRequest, dependencies: RuntimeViewModelDependencies<*, *, *>): Any =
            Out<SberPayState, LoadSberPayStatusResult>(SberPayState.Loading,
                SberPayOutBuilderLambda(createSberPayViewModel(owner, dependencies) as OperationResult, 0)
                    as Out.Builder<SberPayState, LoadSberPayStatusResult>.() -> Unit)
    }
}
