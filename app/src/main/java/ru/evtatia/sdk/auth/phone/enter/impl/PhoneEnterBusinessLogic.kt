package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The phone screen's business logic on the screens' runtime: the host's data is checked first,
 * then the user picks a country and types the phone; continuing checks the process's expiry and
 * sends the phone, and each answer becomes an effect for the screen or its host.
 */
class PhoneEnterBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (PhoneEnter.Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: BasePhoneEnterInteractor,
    val analyticsLogger: PhoneEnterAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is State.PreLoad -> preLoad(state, action)
            is State.Content -> content(state, action)
            is State.Loading -> loading(state, action)
        }
    }

    private fun preLoad(state: State.PreLoad, action: Action): Out<State, Action> = when (action) {
        is Action.LoadData -> Out(state) { input { CheckPreloadData(this@PhoneEnterBusinessLogic, action)() } }
        else -> common(action) ?: Out(state) { input { showState(this.state) } }
    }

    private fun content(state: State.Content, action: Action): Out<State, Action> = when (action) {
        is Action.ShowCountries -> content(state) {
            input { ShowStateOfBuilder(this@PhoneEnterBusinessLogic, this)() }
            output { showEffect(PhoneEnter.Effect.ShowCountries(state.selectedCountry)) }
        }
        is Action.SelectCountry -> content(state.copy(selectedCountry = action.country)) {
            input { ShowStateOfBuilderAgain(this@PhoneEnterBusinessLogic, this)() }
        }
        is Action.CloseDialog -> content(state) { input { ShowStateOfBuilderLater(this@PhoneEnterBusinessLogic, this)() } }
        is Action.CheckExpiration -> loading(State.Loading(state.selectedCountry, action.phone)) {
            input { showLoadingState(this) }
            input { checkExpiration(action) }
        }
        is Action.OpenIdentificationInfo -> content(state) {
            input { ShowStateOfBuilderFinal(this@PhoneEnterBusinessLogic, this)() }
            output { showIdentificationInfoEffect() }
        }
        is Action.RestartProcess -> content(state) {
            input { ShowStateOfBuilderOnResume(this@PhoneEnterBusinessLogic, this)() }
            output { showResetProcessEffect() }
        }
        else -> common(action) ?: content(state) { input { showContentStateAgain(this) } }
    }

    private fun loading(state: State.Loading, action: Action): Out<State, Action> {
        val content = State.Content(state.selectedCountry, state.phone)
        return when (action) {
            is Action.SetPhone -> loading(state) {
                input { showLoadingStateAgain(this) }
                input { setPhone(action, content) }
            }
            is Action.Expired -> content(content) {
                input { ShowStateRunner(this@PhoneEnterBusinessLogic, this)() }
                output { showExpireDialogEffect() }
            }
            is Action.PhoneSetSuccess -> content(content) {
                input { ShowStateRetryRunner(this@PhoneEnterBusinessLogic, this)() }
                output { ShowNextStepAfterPhoneSet(this@PhoneEnterBusinessLogic, action, state)() }
            }
            is Action.RegistrationPhoneSetSuccess -> content(content) {
                input { showContentStateAgain(this) }
                output { ShowNextRegistrationStepAfterPhoneSet(this@PhoneEnterBusinessLogic, action, state)() }
            }
            is Action.PhoneConfirmSuccess -> content(content) {
                input { showContentStateAgain(this) }
                output { ShowNextRegistrationStepAfterConfirm(this@PhoneEnterBusinessLogic, action, state)() }
            }
            is Action.ShowFailure -> content(content) {
                input { showContentState(this) }
                output { ShowErrorEffect(this@PhoneEnterBusinessLogic, action)() }
            }
            else -> common(action) ?: loading(state) { input { showLoadingStateAgain(this) } }
        }
    }

    /** What the host's data leads to, whatever the screen shows at the moment. */
    private fun common(action: Action): Out<State, Action>? = when (action) {
        is Action.ShowContent -> content(State.Content(action.selectedCountry, action.predefinedPhone)) {
            input { showContentState(this) }
        }
        is Action.ConfirmPhone -> loading(State.Loading(action.selectedCountry, action.phone)) {
            input { showLoadingState(this) }
            input { confirmPhone(action) }
        }
        else -> null
    }

    private fun content(state: State.Content, block: Out.Builder<State.Content, Action>.() -> Unit) = Out(state, block)

    private fun loading(state: State.Loading, block: Out.Builder<State.Loading, Action>.() -> Unit) = Out(state, block)
}
