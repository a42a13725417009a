package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * A failed load falls back to the same placeholder as loading.
 */
class ErrorStateSetter(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageState.setValue(PainterState.PainterStateFactory.placeholder)
    }
}
