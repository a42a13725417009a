/*
 * Lists two text kinds a list item constructor can choose between.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

enum class TextType {
    PRIMARY,
    SECONDARY
}
