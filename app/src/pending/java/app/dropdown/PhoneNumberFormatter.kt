/*
 * Formatter with no prefix and no pattern layout. Input keeps at most 15 allowed characters, and
 * the international form is "+" followed by them with leading zeros removed, so filtered "0049301"
 * becomes "+49301".
 */
package app.dropdown

import androidx.compose.ui.text.input.VisualTransformation

internal class PhoneNumberFormatter(override val countryCode: String) : FormatterBase() {
    override val placeholder: String = "+############"
    override val prefix: String = ""
    override val visualTransformation: VisualTransformation = NoOpVisualTransformation(0)
    override fun filterDigits(input: String): String = input.filter { FormatterBase.isAllowedChar(it) }.take(15)
    override fun formatInternational(input: String) = "+" + filterDigits(input).trimStart('0')
}
