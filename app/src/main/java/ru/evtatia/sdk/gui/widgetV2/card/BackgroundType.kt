/*
 * Lists the two shades of a card background; CardDetailsModel defaults to DARK.
 */
package ru.evtatia.sdk.gui.widgetV2.card

enum class BackgroundType {
    DARK,
    LIGHT
}
