/*
 * Adapts a composable call to a (Composer, Int) function. It stores the arguments and, on invoke,
 * forwards them to ScreenContent.render or ComposeContent.render depending on which constructor
 * built it.
 */
package app.compose.content

import androidx.compose.ui.Modifier
import runtime.ComposeUtils
import runtime.Composer
import composeui.ComposeContent

/**
 * Composable callback shared by two screens; [mode] selects which one is rendered.
 */
class ComposableContentLambda private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val flag: Boolean,
    private val changed: Int,
    private val changedDefault: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Parameter order selects the mode: Boolean, Modifier, Boolean gives mode 0, and the next
     * overload, Boolean, Boolean, Modifier, gives mode 1.
     */
    constructor(enabled: Boolean, modifier: Modifier, flag: Boolean, changed: Int, changedDefault: Int) :
        this(0, enabled, modifier, flag, changed, changedDefault)

    constructor(enabled: Boolean, flag: Boolean, modifier: Modifier, changed: Int, changedDefault: Int) :
        this(1, enabled, modifier, flag, changed, changedDefault)

    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            // The stored changed value has its low bit set, so 4 becomes 5, before
            // updateChangedFlags.
            0 -> ScreenContent.render(
                ComposeUtils.updateChangedFlags(this.changed or 1), this.changedDefault,
                modifier, composer, enabled, flag
            )
            // In this mode the second flag value is the one that gets updated
            else -> ComposeContent.render(
                this.changed, ComposeUtils.updateChangedFlags(this.changedDefault or 1),
                modifier, composer, enabled, flag
            )
        }
    }
}
