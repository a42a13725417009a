package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * Same behaviour as LoadingStateSetter: loading shows the placeholder.
 */
class LoadingStateSetterAlt(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        imageState.setValue(PainterState.PainterStateFactory.placeholder)
    }
}
