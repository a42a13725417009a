package app.language.filter

/** Kind 0 closes the sheet; any other kind hands out the sheet itself. */
internal class SheetAction(
    private val sheet: LanguageFilterSheet,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // Returns Unit so the close button's lambda gets a value of type Any.
        0 -> { sheet.dismiss(); Unit }
        else -> { sheet }
    }
}
