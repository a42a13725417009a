package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared content scale into Crop (the loaded image's scale) after a successful load, the only listener here that sets
 * it.
 */
class SuccessStateListener(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        painterState.value = ContentScale.Crop
    }
}
