/*
 * Loads a product with reviews for the given language and the settings currency, then initialises
 * it. It loads the product's tour preview into the view model's player and then publishes the
 * product. On failure it sets the product_not_found error instead. The loading flag is cleared
 * after either outcome.
 */
package app.checkout.viewmodel2

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreparePreviewMedia(
    private val viewModel: ProfileViewModel,
    private val productId: Int,
    private val language: String,
) {
    suspend operator fun invoke() {
        val currency  = viewModel.settings.current().currency
        val productId = productId

        when (val result = withContext(Dispatchers.IO) {
            viewModel.repository.fetchProductWithReviews(language, productId, currency)
        }) {
            is Success -> {
                // init() runs before the media item is built and before the product is published,
                // so observers only see the initialised product.
                val product     = (result.value as ProductFull).also { it.init() }

                val mediaItem = MediaItem.Builder()
                    .setMediaId(product.id.toString())
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(product.tour?.preview?.title.orEmpty())
                            .build()
                    )
                    .setUri(Uri.parse(product.tour?.preview?.url.orEmpty()))
                    .build()

                // With no player, no media is loaded, but the product is still published.
                viewModel.player?.apply {
                    setMediaItem(mediaItem)
                    prepare()
                    // Prepares the item and puts playback back at its start.
                    seekTo(0)
                }

                viewModel.product.value = product
            }
            is Failure -> {
                viewModel.errorMessage.value = R.string.product_not_found
            }
        }

        // This is outside the when, so it also runs after a failed fetch.
        viewModel.loading.set(false)
    }
}
