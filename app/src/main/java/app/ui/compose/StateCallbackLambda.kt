/*
 * Maps a completion result to sheet actions sent to callback. Kind 0 receives the job's Throwable
 * cause, which is null on normal completion, and sends SheetHiddenAction, SheetResetAction and
 * SheetStateAction(false, flag) in that order. Any other kind requires a Boolean and sends only
 * SheetStateAction(p1, flag).
 */
package app.ui.compose

import actions.SheetHiddenAction
import actions.SheetResetAction
import actions.SheetStateAction

import kotlin.Unit

class StateCallbackLambda(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
    private val flag: Boolean
) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val e = p1 as Throwable?
                val t = SheetHiddenAction
                callback(t)
                val item = SheetResetAction
                callback(item)
                val stateItem = SheetStateAction(false, flag)
                callback(stateItem)
                return Unit
            }
            else -> {
                val authorized = p1 as Boolean
                val stateItem = SheetStateAction(authorized, flag)
                callback(stateItem)
                return Unit
            }
        }
    }
}
