package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.AnalyticsLogger
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The terms screen's business logic on the screens' runtime: accepting starts the enrollment of the
 * process the terms were shown for; its first step shows, a failure is a notice.
 */
internal class AcceptTermsBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: AcceptTermsInteractor,
    val analyticsLogger: AnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.Accept -> Out(State.Progress) {
                input { showState(this.state) }
                input { interactor.accept(action.processId) }
            }
            is Action.EnrollmentSuccess -> content(Effect.ShowEnrollment(action.process))
            is Action.Fail -> content(Effect.ShowError(action.failure))
            is Action.SendAnalyticsForScreen -> content(null)
        }
    }

    private fun content(effect: Effect?) = Out<State, Action>(State.Content) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
