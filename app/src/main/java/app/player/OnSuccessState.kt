/*
 * Handles Coil's success state by writing ContentScale.Crop into the supplied MutableState; Crop
 * scales uniformly until the destination is fully covered and trims the overflow.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

private class OnSuccessState(
    private val state: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        // Only success stores this value.
        state.value = ContentScale.Crop
    }
}
