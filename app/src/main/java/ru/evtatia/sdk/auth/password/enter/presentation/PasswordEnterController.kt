/*
 * Connects the password-entry view model to its screen and translates in both directions. Effects
 * and exceptions from the view model become alert notices, an expiry dialog, a support email or
 * calls to the caller's showEffect. States are mapped to the UI state, and screen callbacks are
 * sent back as actions. The notice channel is shared by the observers, which send into it, and by
 * the screen, which reads from it. The dialog flag is set by an effect and cleared only when the
 * dialog is dismissed.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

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
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun PasswordEnterController(
    viewModel: RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    config: Config,
    isEnabled: Boolean,
    processType: ProcessType,
    account: Account?,
    processId: String,
    expireAt: OffsetDateTime,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (PasswordEnter.Effect) -> Unit,
) {
    val context = LocalContext.current
    // Remembered so recompositions keep the same channel the observers send into. Created with
    // default capacity, so each send suspends until the screen receives the notice.
    val noticeChannel = remember { Channel<Notice>() }
    // Saveable, so an open expiry dialog stays open after the activity is recreated.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }
    viewModel.effects.observe { effect ->
        when (effect) {
            is PasswordEnter.Effect.ShowFailure -> {
                // Failures are turned into display text through the resource mapper before being
                // alerted.
                val failureModel = resourceMapper.map(effect.failure)
                noticeChannel.send(Notice.alert(failureModel))
            }

            is PasswordEnter.Effect.ShowExpireDialog -> {
                showExpireDialog = true
            }

            is PasswordEnter.Effect.SendEmail -> {
                context.sendEmail(config.supportEmail, reNotice = noticeChannel)
            }

            else -> showEffect(effect)
        }
    }
    // Every exception shows the same default error text, whatever its type.
    viewModel.exceptions.observe {
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }
    // Shown until the states flow emits its first value.
    val defaultUiState = PasswordEnterUiState.Content(true)
    val uiState by viewModel.states.observeAsUiState(
        defaultUiState
    ) {
        it.mapToUiState()
    }

    PasswordEnterScreen(
        state = uiState,
        notices = noticeChannel,
        config = config.remoteConfig,
        forceLogin = isEnabled,
        processType = processType,
        productType = config.productType,
        account = account,
        showServices = config.showServices,
        resourceMapper = resourceMapper,
        onBack = onBack,
        onForgotPasswordClick = { viewModel.handleAction(PasswordEnter.Action.PasswordRecovery) },
        onPasswordChanged = { password ->
            viewModel.handleAction(
                PasswordEnter.Action.PasswordChanged(password)
            )
        },
        onActionClick = { password ->
            viewModel.handleAction(
                PasswordEnter.Action.CheckExpiration(
                    password = password,
                    processType = processType,
                    processId = processId,
                    expireAt = expireAt
                )
            )
        }
    )
    // Positive click only sends RestartProcess and does not clear the flag itself; only dismissal
    // sets it back to false.
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.handleAction(PasswordEnter.Action.RestartProcess) },
            onDismissRequest = { showExpireDialog = false }
        )
    }
    // The constant key means this runs once when the controller enters composition, so screen
    // analytics are not resent on recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(processType))
    }
}
