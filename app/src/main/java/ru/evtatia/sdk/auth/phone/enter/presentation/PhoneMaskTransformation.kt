package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Draws a typed phone after [prefix] and into the slots ([maskChar]) of [mask], with the mask's
 * other characters between them; what is typed beyond the mask follows it. The value itself stays
 * as typed.
 */
class PhoneMaskTransformation(
    private val prefix: String,
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val out = StringBuilder(prefix)
        // Where each typed character (and the end) stands in the drawn text.
        val positions = IntArray(text.length + 1)
        var typed = 0
        for (char in mask) {
            if (typed >= text.length) break
            if (char == maskChar) {
                positions[typed] = out.length
                out.append(text[typed++])
            } else {
                out.append(char)
            }
        }
        while (typed < text.length) {
            positions[typed] = out.length
            out.append(text[typed++])
        }
        positions[text.length] = out.length
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = positions[offset]

            override fun transformedToOriginal(offset: Int) =
                positions.indexOfFirst { it >= offset }.takeIf { it >= 0 } ?: text.length
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
