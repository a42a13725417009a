/*
 * When Coil reports a load error, it sets the shared scale state to ContentScale.Inside, so the
 * image is fitted rather than cropped.
 */
package app.generation.params

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

internal class OnPainterErrorLambda(
    private val state: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        state.value = ContentScale.Inside
    }
}
