/*
 * Drag states: idle, moving with an anchor, or resting.
 */
package ui.sheet.state

import H0.B_2

sealed class DragPhase {
    object Idle : DragPhase()
    class Moving(val anchor: B_2) : DragPhase()
    object Resting : DragPhase()
}
