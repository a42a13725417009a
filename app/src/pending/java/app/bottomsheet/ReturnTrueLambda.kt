package app.bottomsheet

import sheet.SheetValue

/**
 * Sheet state-change check that accepts every target value, so no transition is ever vetoed.
 */
object ReturnTrueLambda : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return true
    }
}
