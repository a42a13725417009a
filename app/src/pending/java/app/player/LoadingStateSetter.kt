package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * While the image loads, the placeholder is shown.
 */
class LoadingStateSetter(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        imageState.setValue(PainterState.PainterStateFactory.placeholder)
    }
}
