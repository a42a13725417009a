package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the a.a value once its image has loaded.
 */
class SuccessStateListener2(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        painterState.value = f_2.a_2.a
    }
}
