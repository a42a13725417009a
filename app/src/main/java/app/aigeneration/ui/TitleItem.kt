package app.aigeneration.ui

/**
 * List row for a section heading, rendered with the TITLE view type. On the product page a heading
 * carries the rows of its section (`items`, shown under it while `isShow` is true; `isShow` is null
 * for a heading with none, which cannot expand).
 */
data class TitleItem(
    val title: String,
    val items: List<ListItem> = emptyList(),
    val contentDesc: Boolean = false,
) : ListItem {
    var isShow: Boolean? = if (items.isEmpty()) null else false
    var isAlwaysShow = false
    var wasAlwaysShown = false

    override fun getViewType(): ItemViewType = ItemViewType.TITLE
}
