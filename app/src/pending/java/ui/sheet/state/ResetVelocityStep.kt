/*
 * Step that reads the sheet's value, zeroes it, then passes the old value to onReset.
 */
package ui.sheet.state

private class ResetVelocityStep(
    private val sheet: SpringAnimation,
    private val onReset: (Float) -> Unit
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        val velocity = sheet.value
        sheet.value = 0f
        onReset(velocity)
    }
}
