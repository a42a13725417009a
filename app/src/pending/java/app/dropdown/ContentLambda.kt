/*
 * Holds every argument of one DropdownUi.Dropdown call so it can be made again later with only a
 * Composer. Each call reuses the captured values, sets the lowest bit of the captured changed mask
 * before updateChangedFlags, and passes the defaults mask through unchanged.
 */
package app.dropdown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import borders.BorderSpec
import content.ComposableContent
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import styling.StyleSpec

final class ContentLambda(
    val modifier: Modifier,
    val theme: StyleSpec,
    val enabled: Boolean,
    val durationMs: Long,
    val config: BorderSpec,
    val layout: ComposableContent,
    val changedFlags: Int,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        DropdownUi.Dropdown(
            this.modifier,
            this.theme,
            this.enabled,
            this.durationMs,
            this.config,
            this.layout,
            p1,
            updateChangedFlags(this.changedFlags or 0x1),
            this.flags
        )
    }
}
