package ru.evtatia.sdk.gui.widgetV2.list.item_modifier

import android.graphics.drawable.Drawable

/** A list item with a left image that carries a badge and a notification badge. */
interface HasLeftImageWithBadge {
    var leftImage: Drawable?
    var badge: Drawable?
    var leftNotifyBadge: Drawable?
}
