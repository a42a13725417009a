package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Gives the cover the Inside scale on error, the same as while loading.
 */
class ErrorStateListener2(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        painterState.value = ContentScale.Inside
    }
}
