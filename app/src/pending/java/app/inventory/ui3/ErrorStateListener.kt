package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared painter state back to a.c on a failed load, the same value a loading state gets.
 */
class ErrorStateListener(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        painterState.value = f_2.a_2.c
    }
}
