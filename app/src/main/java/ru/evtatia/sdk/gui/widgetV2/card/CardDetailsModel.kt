package ru.evtatia.sdk.gui.widgetV2.card

import android.graphics.drawable.Drawable

/**
 * Holds card details data.
 *
 * @property background            background drawable
 * @property showContactlessIcon   whether to show contactless icon
 * @property cardNumber            card number
 * @property cardExpiryDate        card expiry date
 * @property bankLogo              bank logo drawable
 * @property shade                 background shade
 * @property frontImage            card front image model
 * @property backImage             card back image model
 * @property fullExpiryDateString  full card expiry date
 */
data class CardDetailsModel(
    val background: Drawable,
    val showContactlessIcon: Boolean = false,
    val cardNumber: String? = null,
    val cardExpiryDate: String? = null,
    val bankLogo: Drawable? = null,
    val shade: BackgroundType = BackgroundType.DARK,
    val frontImage: ImageModel? = null,
    val backImage: ImageModel? = null,
    val fullExpiryDateString: String? = null
)
