package app.player

import L0.f_2
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class OnSuccessState(
    private val state: MutableState<f_2>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        // Only success stores this value.
        state.value = f_2.a_2.a
    }
}
