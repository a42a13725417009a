/*
 * Models a list item's text content as a sealed choice between a title alone and a title with a
 * subtitle.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

sealed class ContentElement {
    data class Default(val title: String,
                       val titleType: TextType = TextType.PRIMARY,
                       val htmlTextEnabled: Boolean = false) : ContentElement()

    /**
     * Both variants default to a PRIMARY title type with the HTML flag off.
     */
    data class Large(
            val title: String,
            val subtitle: String,
            val titleType: TextType = TextType.PRIMARY,
            val htmlTextEnabled: Boolean = false) : ContentElement()
}
