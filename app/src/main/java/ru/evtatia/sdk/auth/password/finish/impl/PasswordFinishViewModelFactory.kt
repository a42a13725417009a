package ru.evtatia.sdk.auth.password.finish.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.password.finish.PasswordFinishAnalyticsLogger
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * Builds the screen's view model: it shows the result, and its button moves to signing in and
 * hands the sign-in to the host; the screen's analytics action only reaches [analyticsLogger].
 */
class PasswordFinishViewModelFactory(
    private val analyticsLogger: PasswordFinishAnalyticsLogger?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>(
            "PasswordFinish",
            { Out(PasswordFinish.State.Content) { input { showState(state) } } },
            {
                { state, action ->
                    analyticsLogger?.invoke(state, action)
                    when (action) {
                        PasswordFinish.Action.Login -> Out(PasswordFinish.State.Login) {
                            input { showState(this.state) }
                            output { showEffect(PasswordFinish.Effect.Login) }
                        }
                        is PasswordFinish.Action.SendAnalyticsForScreen -> Out(state) { input { source() } }
                    }
                }
            },
        ) as T
}
