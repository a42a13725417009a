package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared content scale into Inside (the placeholder's scale) when a load starts, matching how errors are handled.
 */
class LoadingStateListener(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Loading, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        painterState.value = ContentScale.Inside
    }
}
