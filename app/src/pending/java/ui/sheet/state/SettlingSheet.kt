/*
 * settleTo casts the receiver to l and calls d with a callback that ignores progress.
 */
package ui.sheet.state

import E.l

interface SettlingSheet : AudioPlayer {

    override suspend fun settleTo(target: SheetTarget, velocity: Float) =
        (this as l).d(target, velocity, NoOpSettleCallback)
}
