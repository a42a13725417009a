/*
 * Shows a bottom sheet while a confirmation is awaited, backed by a view model whose store entry
 * is tied to the estimation in the data. The view model's effects, exceptions and states are
 * observed during composition. A Close effect dismisses the sheet, an exception queues a generic
 * alert notice, and states are mapped to a UI state that WaitConfirmationScreen renders.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
public fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val noticesChannel = remember { Channel<Notice>() }
    // The factory-building lambda is remembered per data, so a new estimation supplies a factory
    // for that estimation; the factory is built when it is read on the ViewModelProvider line.
    val viewModelFactory by lazy(
        remember(data) {
            { WaitConfirmationViewModelFactory(data.estimation) }
        }
    )
    // The view model needs a store that outlives recomposition, so the sheet cannot work without
    // an owner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    // The store is keyed by "WaitConfirmation" plus the estimation, so new data gets its own view
    // model built by the new factory.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("WaitConfirmation:${data.estimation}", RuntimeViewModel::class.java)
        as RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>
    // The effect is handled by calling onDismiss, the same callback the screen receives.
    viewModel.effects.observe { effect ->
        when (effect) {
            is WaitConfirmation.Effect.Close -> onDismiss()
        }
    }
    // The exception is not inspected; every failure gives the same alert text.
    viewModel.exceptions.observe {
        noticesChannel.trySend(Notice.alert(context.getString(R.string.auth_default_error)))
    }
    // Until the first state arrives, the screen shows Content with the estimation from data.
    val uiState = viewModel.states.observeAsUiState(
        WaitConfirmationUiState.Content(data.estimation)
    ) { state ->
        state.mapToUiState()
    }
    WaitConfirmationScreen(
        uiState.value,
        sheetState,
        onDismiss,
    )
}
