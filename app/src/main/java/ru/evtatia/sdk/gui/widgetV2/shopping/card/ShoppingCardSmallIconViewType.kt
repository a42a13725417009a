/*
 * Icon view kinds, matched to the icon type attribute by ordinal.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

enum class ShoppingCardSmallIconViewType {
    PRIMARY, VECTOR
}
