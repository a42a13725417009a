/*
 * Adds a semantics modifier to any Modifier, passing false and the shared SemanticsConfigAction.
 */
package app.compose

import semantics.SemanticsModifiers
import androidx.compose.ui.Modifier

object ModifierUtils {
    @JvmStatic
    fun Modifier.withDefaultSemantics(): Modifier =
        SemanticsModifiers.semantics(this, false, SemanticsConfigAction)
}
