package app.ondemand.ui

import com.nordator.domain.dto.ondemand.OndemandThemeResponse

// Kind 0 maps an index to the theme's key; any other kind reads the item and yields no content type.
class ItemKeyMapper(private val items: List<*>, private val kind: Int) : (Int) -> Any? {

    /**
     * With kind 0 the cast assumes every entry is an OndemandThemeResponse; any other item fails
     * with ClassCastException.
     */
    override fun invoke(index: Int): Any? =
        when (kind) {
            0 -> ThemeIdMapper.invoke(items.get(index) as OndemandThemeResponse)
            else -> {
                // Still reads the entry so an out-of-range index throws here too.
                items.get(index)
                null
            }
        }
}
