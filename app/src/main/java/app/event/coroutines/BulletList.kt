package app.event.coroutines

/**
 * Splits a text the backend sends as a bulleted list into its items: one item a line, with a
 * leading bullet mark ("•", "-", "*") and surrounding blanks dropped, empty lines skipped. A null
 * text gives an empty list.
 */
fun String?.parseBulletList(): List<String> =
    this?.lines()
        ?.map { it.trim().trimStart('•', '-', '*').trim() }
        ?.filter { it.isNotEmpty() }
        ?: emptyList()
