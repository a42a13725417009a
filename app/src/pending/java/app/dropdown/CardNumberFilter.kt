/*
 * Compose VisualTransformation that inserts spaces into entered text for display. It uses either a
 * digit-grouping layout picked from the detected card brand's length, or a '#' pattern from a
 * PatternNumberFormatter. The constructor used fixes the mode: the formatter constructor selects
 * pattern mode 0, and the no-argument one selects card mode 1 with no stored length. Each result
 * pairs the spaced text with an OffsetMapping that translates cursor positions between the raw and
 * the shown text.
 */
package app.dropdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.card.CardNumberOffsetMapping
import app.payment.BrandChoice
import app.payment.PaymentCardFactory

internal class CardNumberFilter private constructor(
    private val mode: Int,
    private val state: Any?,
) : VisualTransformation {
    constructor(config: PatternNumberFormatter) : this(mode = 0, state = config)
    constructor() : this(mode = 1, state = null)

    override fun filter(text: AnnotatedString): TransformedText =
        if (mode != 0) {
            val input = text.text
            // Only a single matching brand counts; anything else is unknown
            val brand = input.takeIf { !it.isBlank() }
                ?.let(PaymentCardFactory::matchingBrands)
                ?.let { choices -> choices.takeIf { it.size == 1 } ?: listOf(BrandChoice.Unknown) }
                ?.first()
                ?: BrandChoice.Unknown
            // Both public constructors leave state null in card mode, so the length comes from the
            // brand. Blank input, or input matching several brands, falls back to Unknown.
            val normalizedPanLength = (state as Int?) ?: brand.getMaxLengthForCardNumber(input)
            when (normalizedPanLength) {
                // A space follows indices 3, 7, 11 and 15, so 19 digits show as "1234 5678 9012
                // 3456 789". Input of exactly 4, 8, 12 or 16 characters ends with a space. The
                // mapping gets 4, the most spaces this layout inserts.
                19 -> {
                    var group = ""
                    for (index in input.indices) {
                        group += input[index]
                        if (index % 4 == 3 && index < 19) group += " "
                    }
                    TransformedText(
                        AnnotatedString(group),
                        CardNumberOffsetMapping(4),
                    )
                }
                // Length 16 and every length without its own branch share the 4-4-4-4 layout from
                // groupCardDigits.
                16 -> groupCardDigits(text)
                // Splits the digits 4-6-rest, so "378282246310005" becomes "3782 822463 10005".
                // That gives at most two spaces, matching the mapping argument 2.
                15, 14 -> {
                    var group = ""
                    for (index in input.indices) {
                        group += input[index]
                        if (index == 3 || index == 9) group += " "
                    }
                    TransformedText(AnnotatedString(group), CardNumberOffsetMapping(2))
                }
                else -> groupCardDigits(text)
            }
        } else {
            // Pattern mode; the cast holds because only the formatter constructor sets mode 0.
            val config = state as PatternNumberFormatter
            var raw = text.text
            val pattern = config.config.pattern
            // Fill the '#' slots of the pattern with the entered characters
            if (pattern != null) {
                val builder = StringBuilder()
                var rawIndex = 0
                // Literal pattern characters are copied and each '#' slot takes the next raw
                // character. Nothing more is added once the raw text runs out, so pattern "(###)
                // ###-####" with "12345" gives "(123) 45".
                for (index in pattern.indices) {
                    var patternChar = pattern[index]
                    if (rawIndex < raw.length) {
                        if (patternChar == '#') patternChar = raw[rawIndex++]
                        builder.append(patternChar)
                    }
                }
                // Characters beyond the pattern's slots follow after one space; for example, 12
                // characters in that pattern give "(123) 456-7890 12".
                if (rawIndex < raw.length) {
                    builder.append(' ')
                    builder.append(raw.substring(rawIndex).toCharArray())
                }
                raw = builder.toString()
            }
            // With a null pattern the text is shown unchanged; TextOffsetMapping then returns
            // offsets as they are.
            TransformedText(
                AnnotatedString(raw),
                TextOffsetMapping(config),
            )
        }

    companion object {
        @JvmStatic
        fun groupCardDigits(text: AnnotatedString): TransformedText {
            val value = text.text
            var buffer = ""
            for (index in value.indices) {
                buffer += value[index]
                if (index % 4 == 3 && index < 15) {
                    buffer += " "
                }
            }
            return TransformedText(
                AnnotatedString(buffer),
                CardNumberOffsetMapping(3),
            )
        }
    }
}
