/*
 * Describes a card front image: its URL, an optional loading placeholder color and an optional
 * text color.
 */
package ru.evtatia.sdk.gui.widgetV2.card

public data class ImageModel(
    val url: String,
    val loadingPlaceholderColor: Int?,
    val textColor: Int?,
)
