/*
 * Handles Coil's error state by writing ContentScale.Inside into the MutableState given at
 * construction, so anything reading that state picks up the new scale.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

private class OnErrorState(
    private val state: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        // Errors store the same value as loading.
        state.value = ContentScale.Inside
    }
}
