package app.player

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class OnLoadingState(
    private val state: MutableState<f_2>,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        // Loading stores the same value as the error state.
        state.value = f_2.a_2.c
    }
}
