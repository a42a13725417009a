/*
 * Maps a theme response to its id; ItemKeyMapper uses it for kind 0.
 */
package app.ondemand.ui

import com.nordator.domain.dto.ondemand.OndemandThemeResponse

object ThemeIdMapper : (OndemandThemeResponse) -> Any? {
    override fun invoke(item: OndemandThemeResponse): Any? = item.id
}
