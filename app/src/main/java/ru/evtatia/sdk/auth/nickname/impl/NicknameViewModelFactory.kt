/*
 * Builds the view model for the set-nickname feature by giving RuntimeViewModel a feature name and
 * two callbacks. createOut supplies the initial Content state with an input block that passes the
 * current state to dependencies.showState. createBusinessLogic wires the runtime's showState,
 * showEffect and source into NicknameBusinessLogic, together with the injected interactor and the
 * optional analytics logger.
 */
package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: whatever class is requested, a RuntimeViewModel is built and
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel(
            FEATURE_SET_NICKNAME,
            this::createOut,
            this::createBusinessLogic,
        ) as T
    }

    private fun createOut(dependencies:
                          RuntimeViewModelDependencies<Nickname.State, Nickname.Action, Nickname.Effect>)
            : Out<Nickname.State.Content, Nickname.Action> {

        return Out(Nickname.State.Content()) {
            input {
                dependencies.showState(state)
            }
        }
    }

    private fun createBusinessLogic(dependencies:
                                    RuntimeViewModelDependencies<Nickname.State, Nickname.Action, Nickname.Effect>)
            : (Nickname.State, Nickname.Action) -> Out<Nickname.State, Nickname.Action> {
        // NicknameBusinessLogic is returned as the reducer function type, so it is called with a
        // state and an action and yields an Out.
        return NicknameBusinessLogic(
            showState = dependencies.showState,
            showEffect = dependencies.showEffect,
            source = dependencies.source,
            interactor = interactor,
            analyticsLogger = analyticsLogger
        )
    }

    companion object {
        /**
         * Feature name passed to RuntimeViewModel as its first argument.
         */
        private const val FEATURE_SET_NICKNAME = "SetNickname"
    }
}
