package app.search

// Ignores the toggled state and reports the bound value instead.
class BooleanClickAction(
    private val onChange: (String) -> Unit,
    private val value: String
) : (Boolean) -> Unit {
    /**
     * Whatever the toggle reports is ignored, and the label goes to onChange.
     */
    override operator fun invoke(checked: Boolean) {
        onChange(value)
    }
}
