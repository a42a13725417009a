package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared painter state into a.a after a successful load, the only listener here that sets
 * it.
 */
class SuccessStateListener(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        painterState.value = f_2.a_2.a
    }
}
