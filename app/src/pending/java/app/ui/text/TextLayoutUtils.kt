/*
 * Reports whether any annotation is an InlineAnnotation overlapping 0 until the text length; null
 * annotations give false.
 */
package app.ui.text

import typography.BubbleContent
import typography.InlineAnnotation
import typography.rangesOverlap

fun BubbleContent.hasInlineContent(): Boolean {
    val len = text.length
    val ranges = annotations ?: return false
    for (index in ranges.indices) {
        val range = ranges[index]
        if (range.item is InlineAnnotation && rangesOverlap(0, len, range.start, range.end)) {
            return true
        }
    }
    return false
}
