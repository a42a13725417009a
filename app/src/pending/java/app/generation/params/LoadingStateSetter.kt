package app.generation.params

import app.graphics.PainterState
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Usable directly as a Coil onLoading listener, since it implements the loading-state function
 * type.
 */
class LoadingStateSetter(val imageState: MutableState<PainterState>) : (AsyncImagePainter.State.Loading) -> Unit {

    /**
     * The incoming loading state is ignored; only the shared loading PainterState is published.
     */
    override operator fun invoke(loadingState: AsyncImagePainter.State.Loading) { imageState.value = PainterState.PainterStateFactory.loading }
}
