package app.generation.params

import androidx.compose.runtime.MutableState
import app.generation.state.PainterState
import app.generation.state.PainterStateFactory
import coil.compose.AsyncImagePainter

/**
 * Coil success callback that moves the shared painter state to the success value; the Success
 * argument itself is ignored.
 */
internal class OnPainterSuccessLambda(
    private val state: MutableState<PainterState>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        state.value = PainterStateFactory.success()
    }
}
