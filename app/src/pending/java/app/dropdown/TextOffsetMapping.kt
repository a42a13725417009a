/*
 * Maps cursor positions between raw input and the text filled into a formatter's '#' pattern,
 * matching the layout CardNumberFilter builds in pattern mode. Without a pattern, both directions
 * return the offset unchanged.
 */
package app.dropdown

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.min

internal class TextOffsetMapping(private val formatter: PatternNumberFormatter) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        // Adjust cursor position based on pattern
        val pattern = formatter.config.pattern ?: return offset
        if (offset == 0) return 0
        var transformedOffset = 0
        var digitCount = 0

        // Returns the position just after the offset-th '#', so in "(###) ###-####" offset 4 gives
        // 7. Past all 10 slots, offset 12 gives 12 - 10 + 14 + 1 = 17.
        for (i in pattern.indices) {
            transformedOffset++
            if (pattern[i] == '#') {
                digitCount++
                if (digitCount == offset) {
                    return transformedOffset
                }
            }
        }
        // Past the pattern: the rest follows after a separating space
        return offset - digitCount + pattern.length + 1
    }

    override fun transformedToOriginal(offset: Int): Int {
        val pattern = formatter.config.pattern ?: return offset
        if (offset == 0) return 0
        val prefix = pattern.substring(0, min(offset, pattern.length))
        // Counts the pattern's literal characters before the offset and subtracts them, plus one
        // for the space after a full pattern. Offset 7 gives 7 - 3 = 4, and offset 17 gives 17 - 4
        // - 1 = 12.
        val digits = prefix.filterNot { it == '#' }
        return if (offset > pattern.length) offset - digits.length - 1 else offset - digits.length
    }
}
