/*
 * Describes what a list item's left slot holds as a closed set of variants: a painter, a text
 * value, an image or arbitrary composable content. Every variant carries an optional badge painter
 * through the shared abstract property, so the badge can be read without matching the variant,
 * while a when over this sealed type must cover all eight cases.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType

sealed class LeftElement {
    /**
     * Defaults to null in every variant.
     */
    abstract val badgePainter: Painter?

    data class Vector(
        val painter: Painter,
        val iconShapeType: IconShapeType = IconShapeType.CIRCLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    data class VectorPrimary(
        val painter: Painter,
        val iconShapeType: IconShapeType = IconShapeType.CIRCLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    data class VectorFade(
        val painter: Painter,
        val iconShapeType: IconShapeType = IconShapeType.CIRCLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    /**
     * Unlike ValuePrimary and ValueFade, this variant has no iconShapeType.
     */
    data class Value(
        val text: String,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    data class ValuePrimary(
        val text: String,
        val iconShapeType: IconShapeType = IconShapeType.CIRCLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    data class ValueFade(
        val text: String,
        val iconShapeType: IconShapeType = IconShapeType.CIRCLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    /**
     * Defaults to RECTANGLE, while the other variants that take a shape default to CIRCLE.
     */
    data class Image(
        val painter: Painter,
        val iconShapeType: IconShapeType = IconShapeType.RECTANGLE,
        override val badgePainter: Painter? = null,
    ) : LeftElement()

    /**
     * Lambdas compare by reference, so two Custom values built from separately created lambdas are
     * not equal.
     */
    data class Custom(
        val content: @Composable () -> Unit,
        override val badgePainter: Painter? = null,
    ) : LeftElement()
}
