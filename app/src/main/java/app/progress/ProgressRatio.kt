/*
 * Divides the numerator by the denominator as a Float on each call, and a zero denominator gives
 * Infinity or NaN.
 */
package app.progress

class ProgressRatio(
    private val numerator: Int,
    private val denominator: Int,
) : () -> Float {
    override fun invoke(): Float {
        return numerator.toFloat() / denominator.toFloat()
    }
}
