package ru.evtatia.sdk.marchcompose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/** Runs [block] for each value of the flow while the caller is in the composition. */
@Composable
infix fun <T> Flow<T>.observe(block: suspend (T) -> Unit) {
    LaunchedEffect(this) { collect { block(it) } }
}

/** Runs [block] for each value received on the channel while the caller is in the composition. */
@Composable
infix fun <T> ReceiveChannel<T>.observe(block: suspend (T) -> Unit) {
    LaunchedEffect(this) { for (value in this@observe) block(value) }
}

/**
 * The flow's latest value mapped to a UI state, [initialUiState] until the first one comes; a screen made again (a rotation,
 * back to it) starts from the last one its view model's flow replays, which the screens' fields take their text from.
 */
@Composable
fun <T, U> Flow<T>.observeAsUiState(initialUiState: U, mapper: (T) -> U): State<U> {
    @Suppress("UNCHECKED_CAST")
    val initial = remember(this) { (this as? SharedFlow<T>)?.replayCache?.lastOrNull()?.let(mapper) ?: initialUiState }
    return remember(this) { map(mapper) }.collectAsState(initial)
}
