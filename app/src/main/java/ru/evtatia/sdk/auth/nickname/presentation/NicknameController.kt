/*
 * Connects the nickname runtime view model to NicknameScreen in Compose. A ShowError effect
 * becomes an error notice on a local channel, and every other effect goes to the caller's
 * showEffect. Exceptions from the view model become a generic alert on the same channel. States
 * are mapped to UI state, and the screen's callbacks send NicknameChanged, or Submit with the
 * access token, back to the view model as actions.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun NicknameController(viewModel: RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>,
                                resourceMapper: ResourceMapper,
                                title: String,
                                accessToken: String,
                                showEffect: (Nickname.Effect) -> Unit,
                                onBack: () -> Unit) {
    val context = LocalContext.current
    // The channel is remembered so that the same instance survives recomposition; it is the one
    // passed to NicknameScreen to show notices.
    val channel = remember {
        Channel<Notice>()
    }
    //effects
    viewModel.effects.observe { effect ->
        when(effect) {
            is Nickname.Effect.ShowError -> channel.noticeError(getErrorMessage(context, effect.failure, resourceMapper))
            else -> showEffect(effect)
        }
    }
    viewModel.exceptions.observe {
        channel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Content(true) is the UI state shown until the view model emits its first state.
    val state = viewModel.states
        .observeAsUiState(NicknameUiState.Content(true), Nickname.State::mapToUiState)
    NicknameScreen(
        state.value,
        channel,
        title,
        {viewModel.handleAction(Nickname.Action.NicknameChanged(it))},
        { viewModel.handleAction(Nickname.Action.Submit(accessToken)) },
        onBack
    )
}
private fun getErrorMessage(
    context: Context,
    failure: Failure,
    resourceMapper: ResourceMapper,
): String {
    // Only an IllegalParametersFailure that lists the parameter "value" gets the nickname-specific
    // message. A null parameterNames is read as an empty list, so such a failure falls through to
    // resourceMapper.
    return if (failure is IllegalParametersFailure && failure.parameterNames.orEmpty().any { it.equals("value") }) {
        context.getString(R.string.auth_nickname_illegal_nickname_error)
    } else {
        // Every other failure gets its text from the shared resource mapper.
        resourceMapper.map(failure)
    }
}
