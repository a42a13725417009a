/*
 * Renders an inventory item's preview image at full size over a loading background colour, loading
 * it through Coil with a short crossfade. The blurred placeholder drawable is shown while the
 * image loads. The content scale comes from a MutableState that is shared with the loading,
 * success and error listeners, so the scale can differ between load stages.
 */
package app.inventory.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import app.inventory.ui3.ErrorStateListener
import app.inventory.ui3.LoadingStateListener
import app.inventory.ui3.SuccessStateListener

public class InventoryPreviewCard(
    val item: InventoryItem,
    val state: MutableState<ContentScale>
) {
    // Called as the content of a column (a Compose lambda type can't be a class's supertype).
    @Composable
    public operator fun invoke(scope: ColumnScope) {
        val context = LocalContext.current
        val coilRequestBuilder = ImageRequest.Builder(context)
            .data(item.preview)
            .crossfade(100)

        val imageRequest = coilRequestBuilder.build()

        val placeholderPainter = painterResource(R.drawable.bg_blur_image_placeholder)
        // The error painter uses the same drawable as the placeholder, so a failed load looks the
        // same as one that is still loading.
        val errorPainter = painterResource(R.drawable.bg_blur_image_placeholder)
        // Reading state.value during composition means that when a listener writes a new scale,
        // the composable recomposes with it.
        val contentScale = state.value
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .background(colorResource(R.color.loadingColorBg))
                .fillMaxSize(),
            placeholder = placeholderPainter,
            error = errorPainter,
            // the listeners update the content scale held in the state
            onLoading = LoadingStateListener(state),
            onSuccess = SuccessStateListener(state),
            onError = ErrorStateListener(state),
            contentScale = contentScale
        )
    }
}
