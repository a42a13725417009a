package ru.evtatia.sdk.gui.widgetV2.list.item_modifier

/** A list item with a subTitle and its text appearance. */
interface HasSubTitle {
    var subTitle: CharSequence?
    var subtitleAppearance: Int
}
