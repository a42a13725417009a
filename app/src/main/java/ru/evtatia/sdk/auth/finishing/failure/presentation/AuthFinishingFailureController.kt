/*
 * Draws the failure screen from the model's states, mapped together with the failure text, and
 * turns button taps into model actions. It carries out the model's effects: opening the support
 * bottom sheet, calling or emailing support through the context helpers, or leaving through
 * onBack. Model exceptions and errors from the call and email helpers reach the user as notices
 * through a single channel that is also passed to the screen. Whether the bottom sheet shows is
 * local Compose state, set by the ShowContactsDialog effect and cleared in the dismiss callback.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AuthFinishingFailureController(
    viewModel: RuntimeViewModel<State, Action, Effect>,
    supportPhone: String,
    supportEmail: String,
    failure: String,
    onBack: () -> Unit
) {
    val currentContext = LocalContext.current
    // The channel is remembered, so one instance persists across recompositions; without an
    // explicit capacity it is a rendezvous channel, and each send waits until the screen receives
    // the notice.
    val noticeChannel = remember { Channel<Notice>() }

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The flag is held only in composition memory, and the sheet below composes only while it is
    // true.
    var showBottomSheet by remember { mutableStateOf(false) }

    viewModel.effects.observe { effect ->
        when (effect) {
            is Effect.ShowContactsDialog -> {
                showBottomSheet = true
            }

            is Effect.CallPhone -> currentContext.callPhone(
                supportPhone,
                noticeChannel
            )

            is Effect.SendEmail -> currentContext.sendEmail(
                receiverEmail = supportEmail,
                reNotice = noticeChannel
            )

            is Effect.Finish -> onBack()
        }
    }

    // Every exception becomes the same localized generic alert, and the exception's own content is
    // not shown.
    viewModel.exceptions.observe {
        noticeChannel.send(Notice.alert(currentContext.getString(R.string.auth_default_error)))
    }

    // Build UI state from the model's states and the failure text
    val uiState by viewModel.states.observeAsUiState(AuthFinishingFailureUiState.Init) { modelState ->
        modelState.mapToUiState(failure)
    }

    // Arguments are positional: UI state, notice channel, the support tap mapped to OpenContacts,
    // the confirm tap mapped to Confirm, then back.
    AuthFinishingFailureScreen(
        uiState,
        noticeChannel,
        {
            viewModel.handleAction(Action.OpenContacts)
        },
        {
            viewModel.handleAction(Action.Confirm)
        },
        onBack
    )

    if (showBottomSheet) {
        SupportBottomSheet(
            supportPhone,
            sheetState,
            {
                // Email and phone taps are sent through the model rather than calling the helpers
                // directly, so the Effect branches above do the actual work.
                viewModel.handleAction(Action.OpenEmail)
            },
            {
                viewModel.handleAction(Action.OpenPhone)
            },
        ) {
            // The trailing lambda handles the sheet's dismiss request: it hides the sheet through
            // sheetState in scope and clears the flag in dismiss's callback, which removes the
            // sheet from composition.
            dismiss(sheetState, scope) { showBottomSheet = false }
        }
    }
}
