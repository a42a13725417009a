package app.player

import coil.compose.AsyncImagePainter
import painter.PainterState
import runtime.MutableState

/**
 * Same behaviour as SuccessStateSetter: success shows the content.
 */
class SuccessStateSetterAlt(
    val imageState: MutableState,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        imageState.setValue(PainterState.PainterStateFactory.content)
    }
}
