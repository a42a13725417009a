package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the same Inside scale on loading that an error gives.
 */
class LoadingStateListener2(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Loading, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        painterState.value = ContentScale.Inside
    }
}
