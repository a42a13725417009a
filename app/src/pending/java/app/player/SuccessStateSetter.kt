package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * After a successful load, the loaded content is shown.
 */
class SuccessStateSetter(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        imageState.setValue(PainterState.PainterStateFactory.content)
    }
}
