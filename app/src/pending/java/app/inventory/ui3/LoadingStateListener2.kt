package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the same a.c value on loading that an error gives.
 */
class LoadingStateListener2(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Loading, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        painterState.value = f_2.a_2.c
    }
}
