package app.inventory.ui3

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared painter state into a.c when a load starts, matching how errors are handled.
 */
class LoadingStateListener(
    private val painterState: MutableState<f_2>
) : Function1<AsyncImagePainter.State.Loading, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        painterState.value = f_2.a_2.c
    }
}
