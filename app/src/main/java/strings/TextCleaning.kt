package strings

/**
 * A media address or text as the tour's content gives it, without the blanks and the surrounding
 * quotes that a JSON value read as text keeps.
 */
fun String.cleanText(): String = trim().removeSurrounding("\"").trim()
