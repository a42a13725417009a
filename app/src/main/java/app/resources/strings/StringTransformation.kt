package app.resources.strings

/**
 * One step that IdentifierResolvableString applies to its formatted text.
 */
interface StringTransformation {
    fun transform(value: String): String
}
