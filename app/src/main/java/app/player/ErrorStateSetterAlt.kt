/*
 * Behaves the same as ErrorStateSetter as a separate class: a Coil error result sets the held
 * scale state to ContentScale.Inside.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

class ErrorStateSetterAlt(
    val imageState: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageState.value = ContentScale.Inside
    }
}
