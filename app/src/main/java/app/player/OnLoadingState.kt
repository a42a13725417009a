/*
 * Image loading callback that switches a shared content scale state to Inside whenever a Loading
 * state arrives.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

private class OnLoadingState(
    private val state: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        state.value = ContentScale.Inside
    }
}
