/*
 * Draws a cover image whose scale lives in a shared state. The state's current value goes to
 * CoverImage, and loading, success and error listeners write back into that same state, so each
 * load step recomposes the image with Inside or Crop.
 */
package app.inventory.ui3

import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.binding.CoverImage
import L0.f_2

class ImageCoverContent(
    private val painterState: MutableState<f_2>,
    private val description: String
) {
    @Composable
    fun invoke() {
        val state = painterState
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still loading.
        val bgInitial = painterResource(2131230883)
        val bgError = painterResource(2131230883)
        val modifier = S_2.d(S_2.c(Modifier, 1.0f), 184)
        // Reading state.value here subscribes this composable to the state, so a listener's write
        // causes recomposition; remember keeps each listener the same instance across
        // recompositions.
        CoverImage(
            contentDescription = description,
            tag = "cover",
            modifier = modifier,
            placeholder = bgInitial,
            error = bgError,
            onLoading = remember { LoadingStateListener2(state) },
            onSuccess = remember { SuccessStateListener2(state) },
            onError = remember { ErrorStateListener2(state) },
            state = state.value
        )
    }
}
