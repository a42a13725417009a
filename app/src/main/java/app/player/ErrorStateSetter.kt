/*
 * Coil error callback that sets the held scale state to ContentScale.Inside, so readers of that
 * state recompose.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

class ErrorStateSetter(
    val imageState: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageState.value = ContentScale.Inside
    }
}
