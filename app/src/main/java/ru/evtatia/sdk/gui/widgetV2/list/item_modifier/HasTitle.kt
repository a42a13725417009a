package ru.evtatia.sdk.gui.widgetV2.list.item_modifier

/** A list item with a title and its text appearance. */
interface HasTitle {
    var title: CharSequence?
    var titleAppearance: Int
}
