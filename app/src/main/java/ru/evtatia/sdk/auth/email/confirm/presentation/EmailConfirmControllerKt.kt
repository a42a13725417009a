/*
 * Connects the email confirmation screen to a runtime view model. Input on the screen becomes view
 * model actions, and each emitted state is mapped to a UI state together with the email and
 * next-available time. Effects go to a notice channel, an expiry dialog, a wait-confirmation
 * bottom sheet or the caller's showEffect. The controller keeps its own UI state: the notice
 * channel, the sheet data and the dialog flag. The effect handlers set it, and the dialog and
 * sheet callbacks clear it. Screen analytics are requested when the composable enters composition.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailConfirmController(
    viewModel: RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    productType: Config.ProductType,
    isLocalLoginAllowed: Boolean,
    processId: String,
    email: String,
    codeLength: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    onBack: () -> Unit,
    showEffect: (EmailConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // The channel is remembered, so the same instance survives recomposition. The effect and
    // exception handlers send notices into it, and EmailConfirmScreen receives it.
    val notices = remember { Channel<Notice>() }
    val scope = rememberCoroutineScope()
    // A non-null value shows the wait sheet. Because it uses remember rather than
    // rememberSaveable, an open sheet is not restored after a configuration change.
    var bottomSheetData by remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val bottomSheetState = rememberModalBottomSheetState()
    // rememberSaveable keeps the expiry dialog open across configuration changes.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    viewModel.effects.observe {
        // Only ShowFailure and ShowExpireDialog are handled locally, and every other effect goes
        // to showEffect. For ShowFailure, the trailing lambda receives a next-available time and
        // opens the wait sheet with it.
        when (it) {
            is EmailConfirm.Effect.ShowFailure -> notices.handleFailure(
                it.failure,
                resourceMapper
            ) { nextAvailable -> bottomSheetData = WaitConfirmationBottomSheetData(nextAvailable) }

            is EmailConfirm.Effect.ShowExpireDialog -> {
                showExpireDialog = true
            }
            else -> showEffect(it)
        }
    }

    // Every exception produces the same generic alert, whatever its type.
    viewModel.exceptions.observe {
        notices.send(
            Notice.alert(context.getString(R.string.auth_default_error))
        )
    }

    // EmailConfirmUiState.Init is shown until the first state arrives.
    val state by viewModel.states.observeAsUiState(EmailConfirmUiState.Init) {
        it.mapToUiState(resourceMapper, email, nextAvailableFrom)
    }

    EmailConfirmScreen(
        state,
        notices,
        isLocalLoginAllowed,
        config,
        processType,
        productType,
        { viewModel.handleAction(EmailConfirm.Action.ToEmailEntered) },
        {
            viewModel.handleAction(
                EmailConfirm.Action.CodeChanged(
                    it,
                    codeLength
                )
            )
        },
        { viewModel.handleAction(EmailConfirm.Action.OffersChecked(it)) },
        { viewModel.handleAction(EmailConfirm.Action.Retry(processType, processId)) },
        {
            // The expireAt value given by the caller is sent with each expiration check, along
            // with the process type and identifier.
            viewModel.handleAction(
                EmailConfirm.Action.CheckExpiration(
                    processType,
                    processId,
                    expireAt
                )
            )
        },
        { viewModel.handleAction(EmailConfirm.Action.ShowHelp) },
        { viewModel.handleAction(EmailConfirm.Action.Forgot(processType, processId)) },
        onBack
    )

    // Dismissing only clears the flag, and the restart action is a separate callback.
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.handleAction(EmailConfirm.Action.RestartProcess) },
            { showExpireDialog = false }
        )
    }

    bottomSheetData?.also { data ->
        WaitConfirmationBottomSheet(data, bottomSheetState) {
            // Clearing the data is passed to dismiss as its completion block, so the sheet stays
            // composed while dismiss runs in scope.
            bottomSheetState.dismiss(scope) {
                bottomSheetData = null
            }
        }
    }

    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(EmailConfirm.Action.SendAnalyticsForScreen(processType))
    }
}
