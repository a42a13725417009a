/*
 * Chooses which edge of the arrow shape holds the base and which holds the apex.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip

enum class TooltipDirection {

    Top,

    Bottom
}
