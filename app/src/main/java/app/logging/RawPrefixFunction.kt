/*
 * Prefixes any given string with "(raw) " through a callable object.
 */
package app.logging

internal object RawPrefixFunction : (String) -> String {
    override fun invoke(it: String) = "(raw) $it"
}
