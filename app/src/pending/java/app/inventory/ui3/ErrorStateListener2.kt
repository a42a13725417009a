package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the a.c value on error, the same as while loading.
 */
class ErrorStateListener2(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        painterState.value = f_2.a_2.c
    }
}
