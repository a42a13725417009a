package ru.evtatia.sdk.auth.password.create.presentation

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
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

/**
 * Routes the password creation view model's effects to notices and the expire dialog here, or out
 * through [showEffect], and turns the screen's callbacks into actions.
 */
@Composable
internal fun PasswordCreateController(
    viewModel: RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    isWithEmail: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    processId: String,
    expireAt: OffsetDateTime,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (PasswordCreate.Effect) -> Unit,
) {
    val context = LocalContext.current
    val notices = remember { Channel<Notice>() }
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }
    viewModel.effects.observe { effect ->
        when (effect) {
            is PasswordCreate.Effect.ShowFailure -> notices.send(Notice.alert(resourceMapper.map(effect.failure)))
            is PasswordCreate.Effect.ShowExpireDialog -> showExpireDialog = true
            else -> showEffect(effect)
        }
    }
    viewModel.exceptions.observe {
        notices.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }
    val state by viewModel.states.observeAsUiState(PasswordCreateUiState.Content(false, "", "")) { it.mapToUiState() }
    PasswordCreateScreen(
        state,
        notices,
        isWithEmail,
        remoteConfig,
        processType,
        productType,
        onBack,
        { viewModel.handleAction(PasswordCreate.Action.FirstPasswordChanged(it)) },
        { viewModel.handleAction(PasswordCreate.Action.SecondPasswordChanged(it)) },
        { viewModel.handleAction(PasswordCreate.Action.ShowPassword) },
        { viewModel.handleAction(PasswordCreate.Action.PasswordGenerated(it)) },
        { viewModel.handleAction(PasswordCreate.Action.CheckExpiration(processType, processId, expireAt)) },
        { viewModel.handleAction(PasswordCreate.Action.OffersChecked(it)) }
    )
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.handleAction(PasswordCreate.Action.RestartProcess) },
            { showExpireDialog = false }
        )
    }
    LaunchedEffect(Unit) {
        viewModel.handleAction(PasswordCreate.Action.SendAnalyticsForScreen(processType))
    }
}
