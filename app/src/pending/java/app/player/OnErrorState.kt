package app.player

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class OnErrorState(
    private val state: MutableState<f_2>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        // Errors store the same value as loading.
        state.value = f_2.a_2.c
    }
}
