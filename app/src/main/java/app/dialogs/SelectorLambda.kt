package app.dialogs

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavController

/**
 * Saver callback that ignores the scope and returns the navigation controller's saved state.
 */
class SelectorLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as SaverScope
        return (p2 as NavController).saveState()
    }

    companion object {
        /**
         * Shared instance with arity 2, matching the two arguments invoke takes.
         */
        @JvmField
        val DEFAULT = SelectorLambda(2)
    }
}
