/*
 * Callback that reruns owner's progressIndicator at the captured size, setting the lowest changed
 * bit; its int argument is ignored.
 */
package app.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class RecomposeWrapper(
    private val owner: EventComposables,
    private val size: Float,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        owner.progressIndicator(size, composer, updateChangedFlags(changed or 1))
    }
}
