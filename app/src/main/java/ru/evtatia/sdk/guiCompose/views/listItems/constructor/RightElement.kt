/*
 * Defines, as a closed set of variants, what a list item can show on its right side, so a when
 * over it can be checked as exhaustive.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

sealed class RightElement {
    data object Action : RightElement()
    data object Bonus : RightElement()
    /**
     * Tint and badge default to null, so a bare painter is enough.
     */
    data class Icon(
        val painter: Painter,
        val tint: Color? = null,
        val badgePainter: Painter? = null
    ) : RightElement()

    data class Link(val value: String, val valueColor: Color? = null) : RightElement()

    data class Detail(val value: String, val subvalue: String? = null) : RightElement()

    data class Tag(
        val value: String,
        val enabled: Boolean = true,
        val tagButtonType: TagButtonType = TagButtonType.NORMAL
    ) : RightElement()
}
