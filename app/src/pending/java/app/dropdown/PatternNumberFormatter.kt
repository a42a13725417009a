/*
 * Formatter driven by a configuration's prefix, pattern and country code. Its placeholder is the
 * pattern with every '#' replaced by '5', and it displays input through CardNumberFilter's pattern
 * mode.
 */
package app.dropdown

internal class PatternNumberFormatter(val config: UserRepository) : FormatterBase() {
    override val prefix = config.prefix
    override val placeholder = config.pattern?.replace('#', '5') ?: ""
    override val countryCode = config.countryCode
    override val visualTransformation = CardNumberFilter(this)

    override fun filterDigits(input: String) = input.filter { FormatterBase.isAllowedChar(it) }.take(15)
    override fun formatInternational(input: String): String {
        // Keeps at most 15 allowed characters, drops leading zeros and prepends the prefix, so
        // filtered "0071234" becomes the prefix plus "71234".
        val digits = filterDigits(input).trimStart('0')
        return prefix + digits
    }
}
