/*
 * Serves as a Coil success callback that sets the shared Compose scale state, so readers recompose
 * and crop the loaded image.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/**
 * Same behaviour as SuccessStateSetter: success shows the content.
 */
class SuccessStateSetterAlt(
    val imageState: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        // Crop scales the image to fill its bounds and clips whatever overflows.
        imageState.value = ContentScale.Crop
    }
}
