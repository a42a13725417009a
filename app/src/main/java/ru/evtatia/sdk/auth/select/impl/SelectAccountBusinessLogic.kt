package ru.evtatia.sdk.auth.select.impl

import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.select.SelectAccount.Action
import ru.evtatia.sdk.auth.select.SelectAccount.Effect
import ru.evtatia.sdk.auth.select.SelectAccount.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The account screen's business logic on the screens' runtime: the account picked (or a new one)
 * goes to the process, whose next step the host shows; a process that ran out of time offers to
 * start again, any other failure shows.
 */
internal class SelectAccountBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: SelectAccountInteractor,
    val analyticsLogger: SelectAccountAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.SelectAccount -> Out(state) {
                input { next() }
                input { interactor.selectAccount(action) }
            }
            is Action.CreateNewAccount -> Out(state) {
                input { next() }
                input { interactor.createNewAccount(action) }
            }
            is Action.ProcessSuccess -> content(state, Effect.ShowNextStep(action.process))
            is Action.ProcessFailure -> content(
                state,
                if ((action.failure as? RulesViolationFailure)?.rule == RuleViolationType.PROCESS_EXPIRED) Effect.ShowExpireDialog
                else Effect.ShowFailure(action.failure)
            )
            is Action.RestartProcess -> content(state, Effect.ResetProcess)
            is Action.SendAnalyticsForScreen -> content(state, null)
        }
    }

    /**
     * The user's next choice while a request runs. The screen sends its analytics again each time it is drawn again (a
     * rotation); answered as the next action, it would cut the account's request off and the pick be lost, so it is passed
     * over, as is a second tap on a row (the screen shows no progress), which would cut off a pick the service had taken, and be refused.
     */
    private suspend fun next(): Action = nextActionPassingOver(source(), source) {
        it is Action.SendAnalyticsForScreen || it is Action.SelectAccount || it is Action.CreateNewAccount
    }

    private fun content(state: State, effect: Effect?) = Out<State, Action>(state) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
