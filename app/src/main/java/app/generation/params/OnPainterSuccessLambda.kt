/*
 * When Coil reports a successful load, it sets the shared scale state to ContentScale.Crop, the
 * counterpart of the Inside value written on error.
 */
package app.generation.params

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

internal class OnPainterSuccessLambda(
    private val state: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        state.value = ContentScale.Crop
    }
}
