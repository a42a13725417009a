package ru.evtatia.sdk.gui.widgetV2.list.item_modifier

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** A list item with a tinted right image that carries a badge and a notification badge. */
interface HasRightImageWithBadge {
    var rightImage: Drawable?
    var rightBadge: Drawable?
    var rightNotifyBadge: Drawable?
    var rightIconTint: ColorStateList?
}
