/*
 * Packs four different composable calls into one (Composer, Int) function. Each secondary
 * constructor fixes the kind and puts its arguments into the shared fields, and invoke casts them
 * back and makes the matching call. The fields content and target mean something different for
 * each kind, so a constructor and its branch must be changed together.
 */
package app.dropdown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import chips.ChipUi
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import toggle.ToggleController
import toggle.ToggleUi

class ComposableAdapter private constructor(
    val kind: Int,
    val enabled: Boolean,
    val content: Any?,
    val target: Any?,
    // Changed flags for most kinds; a plain argument for the chip.
    val number: Int,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(controller: RowController, enabled: Boolean, modifier: Modifier, changed: Int, defaults: Int) :
        this(1, enabled, controller, modifier, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Each call sets the lowest bit of the captured changed mask before passing it through
            // updateChangedFlags, and passes the defaults mask on unchanged.
            0 -> PaymentUiState.Content(target as Modifier, content as CheckboxController, enabled, p1, updateChangedFlags(number or 0x1), flags)
            1 -> RowUi.Row(content as RowController, enabled, target as Modifier, p1, updateChangedFlags(number or 0x1), flags)
            // The chip branch passes number as an ordinary argument, sets the bit on flags
            // instead, and has no defaults mask.
            2 -> ChipUi.SuggestionChip(target as String, number, enabled, content as Function1<String, Unit>, p1, updateChangedFlags(flags or 0x1))
            else -> ToggleUi.Toggle(enabled, content as ToggleController, target as Modifier, p1, updateChangedFlags(number or 0x1), flags)
        }
    }

    constructor(modifier: Modifier, controller: CheckboxController, enabled: Boolean, changed: Int, defaults: Int) :
        this(0, enabled, controller, modifier, changed, defaults)

    constructor(label: String, number: Int, enabled: Boolean, onChange: Function1<String, Unit>, changed: Int) :
        this(2, enabled, onChange, label, number, changed)

    constructor(enabled: Boolean, controller: ToggleController, modifier: Modifier, changed: Int, defaults: Int) :
        this(3, enabled, controller, modifier, changed, defaults)
}
