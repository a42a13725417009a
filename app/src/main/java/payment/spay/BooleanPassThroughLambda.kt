/*
 * Returns its argument unchanged by copying it through a throwaway instance's value field.
 */
package payment.spay

internal class BooleanPassThroughLambda {
    var value :Boolean = false

    operator fun invoke(newValue: Boolean): Boolean {
        return BooleanPassThroughLambda().also {
            it.value = newValue
        }.value
    }
}
