/*
 * Each call reads the current values of all five state flows and passes them in order A to E to
 * the combining function.
 */
package app.flow.combine

import kotlinx.coroutines.flow.StateFlow

class CombineLambda(
    private val function: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val flowA: StateFlow<*>,
    private val flowB: StateFlow<*>,
    private val flowC: StateFlow<*>,
    private val flowD: StateFlow<*>,
    private val flowE: StateFlow<*>
) : () -> Any? {
    override fun invoke(): Any? = function(flowA.value, flowB.value, flowC.value, flowD.value, flowE.value)
}
