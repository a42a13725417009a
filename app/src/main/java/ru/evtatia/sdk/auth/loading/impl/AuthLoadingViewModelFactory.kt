package ru.evtatia.sdk.auth.loading.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * Builds the loading screen's view model: it starts loading at once, shows the first step or the
 * failure, and retries or finishes on the user's action.
 */
internal class AuthLoadingViewModelFactory(
    private val interactor: AuthLoadingInteractor,
    private val forceLoad: Boolean,
    private val analyticsLogger: AuthLoadingAnalyticsLogger?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(
            FEATURE_AUTH_LOADING,
            { load(this, forceLoad) },
            {
                { state, action ->
                    analyticsLogger?.invoke(state, action)
                    when (action) {
                        is AuthLoading.Action.Load -> load(this, action.forceLoad)
                        is AuthLoading.Action.LoadSuccess -> Out(state) {
                            input { source() }
                            output { showEffect(AuthLoading.Effect.ShowNextStep(action.process)) }
                        }
                        is AuthLoading.Action.LoadFailure -> Out(AuthLoading.State.Error(action.failure)) {
                            input { showState(this.state) }
                        }
                        is AuthLoading.Action.Finish -> Out(state) {
                            input { source() }
                            output { showEffect(AuthLoading.Effect.Finish) }
                        }
                    }
                }
            },
        ) as T

    private fun load(
        dependencies: ru.evtatia.sdk.march.RuntimeViewModelDependencies<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
        forceLoad: Boolean,
    ) = Out<AuthLoading.State, AuthLoading.Action>(AuthLoading.State.Progress) {
        input { dependencies.showState(state) }
        input { interactor.load(forceLoad) }
    }

    private companion object {
        const val FEATURE_AUTH_LOADING = "AuthLoading"
    }
}
