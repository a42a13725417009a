/*
 * Serves as a Coil loading callback that writes the image scale into Compose state shared with its
 * caller.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/**
 * Same behaviour as LoadingStateSetter: loading shows the placeholder.
 */
class LoadingStateSetterAlt(
    val imageState: MutableState<ContentScale>,
) : (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        // Writing to this state makes every composable reading it recompose.
        imageState.value = ContentScale.Inside
    }
}
