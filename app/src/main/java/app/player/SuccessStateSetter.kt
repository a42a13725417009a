/*
 * Coil success callback that sets the held scale state to ContentScale.Crop, the only setter among
 * these that chooses Crop over Inside.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

class SuccessStateSetter(
    val imageState: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        imageState.value = ContentScale.Crop
    }
}
