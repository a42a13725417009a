package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the Crop scale once its image has loaded.
 */
class SuccessStateListener2(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        painterState.value = ContentScale.Crop
    }
}
