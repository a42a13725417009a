/*
 * Zero-argument function that does nothing when invoked and returns Unit.
 */
package app.ui.compose

import kotlin.Unit

object NoOpUnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
