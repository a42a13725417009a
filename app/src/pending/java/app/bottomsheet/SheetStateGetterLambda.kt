/*
 * Returns sheet.sheetState.c(); both when branches make this same call whatever caseIndex is.
 */
package app.bottomsheet

internal class SheetStateGetterLambda(
    private val caseIndex: Int,
    private val sheet: BottomSheetController,
) {
    operator fun invoke(): Any =
        when (caseIndex) {
            0 -> sheet.sheetState.c()
            else -> sheet.sheetState.c()
        }
}
