package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * Same behaviour as ErrorStateSetter: an error shows the placeholder.
 */
class ErrorStateSetterAlt(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageState.setValue(PainterState.PainterStateFactory.placeholder)
    }
}
