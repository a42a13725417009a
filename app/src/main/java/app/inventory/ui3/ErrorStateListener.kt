package app.inventory.ui3

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Puts the shared content scale back to Inside on a failed load, the same value a loading state gets (the placeholder's scale).
 */
class ErrorStateListener(
    private val painterState: MutableState<ContentScale>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        painterState.value = ContentScale.Inside
    }
}
