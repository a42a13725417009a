package app.images

import androidx.annotation.DrawableRes

/**
 * One page of images, text or a stub drawable, tied to an optional event.
 */
data class ImagePage(
    val type: ItemType,
    val eventId: Int?,
    @DrawableRes val stub: Int = 2131232443,
    val images: List<String>? = null,
    val text: String? = null,
)
