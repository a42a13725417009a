package app.generation.params

import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Usable directly as a Coil onLoading listener, since it implements the loading-state function
 * type.
 */
class LoadingStateSetter(val imageState: MutableState<ContentScale>) : (AsyncImagePainter.State.Loading) -> Unit {

    /**
     * The incoming loading state is ignored; only the placeholder's scale (Inside) is published.
     */
    override operator fun invoke(loadingState: AsyncImagePainter.State.Loading) { imageState.value = ContentScale.Inside }
}
