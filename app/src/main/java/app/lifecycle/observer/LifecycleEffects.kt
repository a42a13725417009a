/*
 * Turns a LiveData into Compose state that follows it for as long as the calling composable stays
 * in composition, observing through the current lifecycle owner.
 */
package app.lifecycle.observer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData → MutableState bridge that handles subscription lifecycle.
 *
 * The observer is registered when composition enters and unregistered
 * when composition leaves.
 */
@Composable
fun <T> LiveData<T>.rememberObserverState(
    initial: T
): MutableState<T> {

    val lifecycleOwner = LocalLifecycleOwner.current

    // Seeded once per composition from the LiveData's current value if one was set, otherwise from
    // initial.
    val state = remember {
        mutableStateOf(
            if (isInitialized) {
                value as T
            } else {
                initial
            }
        )
    }

    // Keyed on the LiveData and the owner, so a change to either removes the old observer and
    // subscribes again.
    DisposableEffect(this, lifecycleOwner) {

        val observer = Observer<T> {
            state.value = it
        }

        observe(lifecycleOwner, observer)

        onDispose {
            removeObserver(observer)
        }
    }

    return state
}
