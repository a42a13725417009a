package app.aigeneration.ui

/**
 * List row for a section heading, rendered with the TITLE view type.
 */
data class TitleItem2(val title: String) : ListItem {
    override fun getViewType(): ItemViewType = ItemViewType.TITLE
}
