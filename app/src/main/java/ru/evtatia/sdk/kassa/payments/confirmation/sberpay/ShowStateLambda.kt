/*
 * Passes the builder's current state to the view model's showState each time it is invoked.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal class ShowStateLambda<STATE : Any, ACTION : Any, EFFECT : Any>(
    private val dependencies: RuntimeViewModelDependencies<STATE, ACTION, EFFECT>,
    private val builder: Out.Builder<STATE, ACTION>
) {
    /**
     * builder.state is read on each invocation, so the state shown includes changes made to the
     * builder after construction.
     */
    suspend operator fun invoke() = dependencies.showState(
        builder.state
    )
}
