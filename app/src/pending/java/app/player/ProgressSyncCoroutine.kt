/*
 * Copies progressState's current value into player, cast to MutableProgress.
 */
package app.player

import runtime.MutableProgress
import runtime.ProgressHolder

suspend fun syncProgress(player: ProgressHolder, progressState: MutableProgress) {
    (player as MutableProgress).updateValue(progressState.currentValue())
}
