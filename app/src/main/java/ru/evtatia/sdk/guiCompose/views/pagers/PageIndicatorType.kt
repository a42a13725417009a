/*
 * Chooses the color pair PagerIndicator draws: DEFAULT uses primary colors, INVERSE uses inverse
 * ones.
 */
package ru.evtatia.sdk.guiCompose.views.pagers

enum class PageIndicatorType {
    DEFAULT,
    INVERSE
}
