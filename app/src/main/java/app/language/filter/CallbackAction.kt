package app.language.filter

import androidx.compose.ui.focus.FocusState

/**
 * Runs [callback] for one of several listener shapes, picked by [kind]:
 * 0 takes a checked flag, 1 returns the callback's result, 4 reacts only when focus is gained,
 * the rest take an error.
 */
internal class CallbackAction(
    private val kind: Int,
    private val callback: () -> Any?,
) : Function1<Any, Any?> {
    /**
     * Every branch except 1 casts the argument first, so a value of the wrong type throws
     * ClassCastException before the callback runs.
     */
    override fun invoke(p: Any): Any? = when (kind) {
        0 -> { p as Boolean; callback(); Unit }
        1 -> callback()
        2, 3, 5, 6 -> { p as Throwable; callback(); Unit }
        // Losing focus also arrives here; only a state with hasFocus true runs the callback.
        4 -> {
            val state = p as FocusState
            if (state.hasFocus) {
                callback()
            }
            Unit
        }
        else -> {
            p as Throwable
            callback()
            Unit
        }
    }
}
