/*
 * Casts the builder to SemanticsConfiguration and sets property e_3 to Unit; any other builder
 * type throws ClassCastException.
 */
package app.compose

import semantics.ScreenBuilder
import semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsConfiguration

internal object SemanticsConfigAction : (ScreenBuilder) -> Unit {
    override fun invoke(b: ScreenBuilder) {
        (b as SemanticsConfiguration).set(SemanticsProperties.e_3, Unit)
    }
}
