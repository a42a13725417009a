/*
 * Holds one image page's item type, optional event id, fallback drawable, images and text.
 */
package app.images

import androidx.annotation.DrawableRes
import com.nordator.app.R

data class ImagePage(
    val type: ItemType,
    val eventId: Int?,
    @DrawableRes val stub: Int = R.drawable.image_stub,
    val images: List<String>? = null,
    val text: String? = null,
)
