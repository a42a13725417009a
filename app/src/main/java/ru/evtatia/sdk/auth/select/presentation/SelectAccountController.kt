/*
 * Binds a select-account view model to its Compose screen by turning view-model effects,
 * exceptions and states into screen input, and turning screen callbacks back into view-model
 * actions. Effects are split three ways: the expire dialog flag, failure notices sent through a
 * shared notice channel, and every other effect handed to the caller's showEffect. The private
 * extension functions wrap the screen's arguments into SelectAccount actions, so the screen never
 * builds actions itself.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
fun SelectAccountController(
    viewModel: RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    processId: String,
    processStartTime: OffsetDateTime?,
    clientId: String?,
    hasAdditionalScope: Boolean,
    processType: ProcessType,
    accounts: Array<Account>,
    config: Config,
    resourceMapper: ResourceMapper,
    showEffect: (SelectAccount.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Kept across recompositions so the effect and exception observers and the screen all use one
    // channel; a default Channel has no buffer, so each send waits until the screen receives it.
    val noticeChannel = remember { Channel<Notice>() }
    // Saveable, so an open expire dialog stays open after the activity is recreated.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    // Only ShowExpireDialog and ShowFailure are handled here; any other effect goes to showEffect.
    viewModel.effects.observe { effect ->
        when (effect) {
            is SelectAccount.Effect.ShowExpireDialog -> {
                showExpireDialog = true
            }

            is SelectAccount.Effect.ShowFailure -> {
                val errorMessage = resourceMapper.map(effect.failure)
                noticeChannel.noticeError(errorMessage)
            }

            else -> showEffect(effect)
        }
    }

    // The exception itself is ignored; the user always sees the same generic error text.
    viewModel.exceptions.observe {
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Content is shown until the first state arrives and is mapped.
    val uiState = viewModel.states.observeAsUiState(SelectAccountUiState.Content) { state: SelectAccount.State ->
        state.mapToUiState()
    }

    SelectAccountScreen(
        state = uiState.value,
        notices = noticeChannel,
        processType = processType,
        productType = config.productType,
        remoteConfig = config.remoteConfig,
        accounts = accounts,
        showServices = config.showServices,
        showNewAccountInformer = config.showNewAccountInformer,
        onBack = onBack,
        onCreateAccount = {
            viewModel.createNewAccount(processId, clientId, hasAdditionalScope, processType)
        },
        onSelectAccount = { account ->
            viewModel.selectAccount(processType, processId, processStartTime, account)
        }
    )

    // Confirming restarts the process through the view model, while dismissing only clears the
    // local flag.
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.restartProcess() },
            { showExpireDialog = false }
        )
    }

    // The null key never changes, so the analytics action is sent once per entry into composition
    // and not again on recomposition.
    LaunchedEffect(null) {
        viewModel.handleAction(SelectAccount.Action.SendAnalyticsForScreen(processType))
    }
}

/**
 * The screen's select callback passes a login string, which is sent together with the process data
 * as a SelectAccount action.
 */
private fun RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>.selectAccount(
    processType: ProcessType,
    processId: String,
    processStartTime: OffsetDateTime?,
    login: String
) {
    handleAction(
        SelectAccount.Action.SelectAccount(
            login = login,
            processType = processType,
            processId = processId,
            processStartTime = processStartTime
        )
    )
}

private fun RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>.createNewAccount(
    processId: String,
    clientId: String?,
    hasAdditionalScope: Boolean,
    processType: ProcessType
) {
    handleAction(
        SelectAccount.Action.CreateNewAccount(
            processId = processId,
            clientId = clientId,
            hasAdditionalScope = hasAdditionalScope,
            processType = processType
        )
    )
}

/**
 * Used only by the expire dialog's confirm callback.
 */
private fun RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>.restartProcess() {
    handleAction(SelectAccount.Action.RestartProcess)
}
