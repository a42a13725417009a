/*
 * Connects a runtime view model for phone code confirmation to its screen. Failure effects become
 * notices or a waiting bottom sheet, the expiry effect raises a dialog flag, and every other
 * effect goes to the caller through showEffect. Emitted states are mapped to PhoneConfirmUiState
 * using the phone, the code length and nextAvailableFrom. Callbacks from the screen, dialog and
 * sheet are turned into view-model actions by small private extension helpers, and screen
 * analytics are sent when the composable enters composition.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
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
internal fun PhoneConfirmController(
    processId: String,
    phone: String?,
    index: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    processType: ProcessType,
    productType: Config.ProductType,
    resourceMapper: ResourceMapper,
    viewModelFactory: ViewModelProvider.Factory,
    onBack: () -> Unit,
    showEffect: (PhoneConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // The fixed key makes the view model owner return the same instance on every recomposition, so
    // the factory is only used the first time.
    val viewModel: RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect> = viewModel(
        key = "PhoneConfirm",
        factory = viewModelFactory
    )

    // One remembered channel is shared: the effect and exception handlers send notices into it,
    // and the screen receives it to show them.
    val noticeChannel: Channel<Notice> = remember { Channel() }

    val coroutineScope = rememberCoroutineScope()
    // A non-null value means the waiting sheet is shown; this is plain remember, so the sheet is
    // not restored after the activity is recreated.
    val waitData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()

    // rememberSaveable keeps the expire dialog open across configuration changes, unlike the wait
    // sheet state.
    val expireFlag = rememberSaveable { createExpireFlag() }

    // Only ShowFailure and ShowExpireDialog are handled here; every other effect type is forwarded
    // unchanged to showEffect.
    viewModel.effects.observe { effect ->
        when (effect) {
            is PhoneConfirm.Effect.ShowFailure -> noticeChannel.handleFailure(
                failure = effect.failure,
                resourceMapper = resourceMapper,
                // a pending confirmation opens the waiting bottom sheet
                onWait = { time -> waitData.value = WaitConfirmationBottomSheetData(estimation = time) },
            )

            is PhoneConfirm.Effect.ShowExpireDialog -> expireFlag.value = true

            else -> showEffect(effect)
        }
    }

    // The exception itself is ignored; every exception becomes the same generic alert text.
    viewModel.exceptions.observe { _ ->
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Index goes to the mapper as the code length. It also goes to codeChanged as the length of
    // CodeChanged, so both values come from one parameter.
    val state: PhoneConfirmUiState by viewModel.states.observeAsUiState(
        PhoneConfirmUiState.Init,
        {
            // This mapping runs for each emitted state; PhoneConfirmUiState.Init is shown until
            // the first emission.
            it.mapToUiState(
                resourceMapper = resourceMapper,
                phone = phone,
                codeLength = index,
                nextAvailableFrom = nextAvailableFrom
            )
        }
    )
    // The callbacks capture processId and processType from the parameters, so each action carries
    // the identifiers of this process.
    PhoneConfirmScreen(
        state = state,
        channel = noticeChannel,
        processType = processType,
        productType = productType,
        onBack = onBack,
        onForgot = { viewModel.forgot(processType, processId) },
        onCodeChange = { code ->
            viewModel.codeChanged(
                index = index,
                processId = processId,
                processType = processType,
                input = code,
                expireAt = expireAt
            )
        },
        onShowHelp = { viewModel.showHelp() },
        onRetry = { viewModel.retry(processType, processId) }
    )

    // RestartProcess is sent on positive click, and the flag is lowered only through
    // onDismissRequest.
    if (expireFlag.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.restartProcess() },
            onDismissRequest = { hideExpireDialog(expireFlag) })
    }

    // The sheet stays in composition while waitData is set; onDismiss runs dismiss in the
    // remembered scope and clears the data in its callback, which removes the sheet.
    waitData.value?.let { data ->
        WaitConfirmationBottomSheet(
            data = data,
            sheetState = sheetState,
            onDismiss = { sheetState.dismiss(coroutineScope) { clearWaitData(waitData) } }
        )
    }

    // The Unit key keeps recompositions from resending the analytics action; it runs again only
    // when the composable re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(PhoneConfirm.Action.SendAnalyticsForScreen(processType))
    }
}

/**
 * Setting null is what takes the bottom sheet out of composition.
 */
private fun clearWaitData(waitData: MutableState<WaitConfirmationBottomSheetData?>) {
    waitData.value = null
}

/**
 * Initial value for rememberSaveable, so the dialog starts hidden.
 */
private fun createExpireFlag(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Each helper below wraps one PhoneConfirm action in a handleAction call so the callbacks stay
 * one-liners.
 */
private fun RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>.showHelp() =
    handleAction(PhoneConfirm.Action.ShowHelp)

private fun RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>.forgot(
    processType: ProcessType,
    processId: String
) =
    handleAction(PhoneConfirm.Action.Forgot(processType, processId))

private fun RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>.restartProcess() =
    handleAction(PhoneConfirm.Action.RestartProcess)

/**
 * index is sent as the action's length, and expireAt travels with every code change.
 */
private fun RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>.codeChanged(
    index: Int,
    processId: String,
    processType: ProcessType,
    input: String,
    expireAt: OffsetDateTime
) =
    handleAction(
        PhoneConfirm.Action.CodeChanged(
            input = input,
            length = index,
            processType = processType,
            processId = processId,
            expireAt = expireAt
        )
    )

/**
 * Lowering the flag removes ExpireDialog on the next recomposition.
 */
private fun hideExpireDialog(expireFlag: MutableState<Boolean>) {
    expireFlag.value = false
}

/**
 * Retry carries the same process identifiers as Forgot.
 */
private fun RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>.retry(
    processType: ProcessType,
    processId: String
) {
    handleAction(PhoneConfirm.Action.Retry(processType, processId))
}
