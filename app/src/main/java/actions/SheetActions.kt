package actions

// What a bottom sheet host is told as its sheet closes (StateCallbackLambda): hidden, reset, and
// its new state (whether the user is signed in, and the caller's flag).
object SheetHiddenAction

object SheetResetAction

data class SheetStateAction(val authorized: Boolean, val flag: Boolean)
