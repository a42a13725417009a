package app.aigeneration.ui

/**
 * List row showing a button; text may be null while the listener is required.
 */
data class ButtonItem(
    val text: String? = null,
    val listener: FailureResult
) : ListItem {
    override val viewType: ItemViewType
        get() = ItemViewType.BUTTON
}
