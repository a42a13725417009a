/*
 * A two-argument composable built by one of two constructors: the first draws a clickable icon
 * with a color, click action and modifier, and the second draws styled text with a modifier, color
 * and style.
 */
package app.dispatch2

import androidx.compose.ui.Modifier
import graphics.IconImage
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import runtime.Composer
import text.TextComposables
import typography.TextAppearance

class ScreenLambda : Lambda<Any>, Function2<Any?, Any?, Any> {

    @JvmField
    val variant: Int

    @JvmField
    val color: Long

    /**
     * Holds the icon for the icon constructor and the text for the text one; extra holds the click
     * action or the text style respectively.
     */
    @JvmField
    val content: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val modifier: Modifier

    @JvmField
    val changed: Int

    constructor(color: Long, icon: IconImage, onClick: Function0<*>, modifier: Modifier, changed: Int) : super(2) {
        variant = 0
        this.color = color
        content = icon
        extra = onClick
        this.modifier = modifier
        this.changed = changed
    }

    constructor(text: String, modifier: Modifier, color: Long, style: TextAppearance, changed: Int) : super(2) {
        variant = 1
        content = text
        this.modifier = modifier
        this.color = color
        extra = style
        this.changed = changed
    }

    /**
     * Only p1 is read, as the composer; the stored change bits, with bit 0 set, go through
     * ChangedFlags.update before the call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val flags = ChangedFlags.update(changed or 1)
                val onClick = extra as Function0<*>
                IconComposables.ClickableIcon(color, content as IconImage, onClick, modifier, composer, flags)
            }
            else -> {
                val composer = p1 as Composer
                val flags = ChangedFlags.update(changed or 1)
                TextComposables.StyledText(content as String, modifier, color, extra as TextAppearance, composer, flags)
            }
        }
        return Unit
    }
}
