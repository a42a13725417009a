/*
 * Function object that always returns the Float fixed at construction.
 */
package app.player

private class FloatProvider(private val leftOffset: Float) : () -> Float {
    override fun invoke(): Float = leftOffset
}
