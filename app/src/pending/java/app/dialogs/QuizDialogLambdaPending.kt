package app.dialogs

import androidx.lifecycle.H_2
import effects.DisposeAction
import kotlin.jvm.internal.Lambda
import navigation.NavBackStackEntry
import runtime.DisposableScope
import runtime.State

/**
 * The cases of [app.dialogs.QuizDialogLambda] that are still pending (README), kept here
 * unchanged: 0 and 1 build dispose effects over navigation and Compose runtime names that are
 * nowhere in the build.
 */
class QuizDialogLambdaPending(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Attaches the lifecycle owner to the entry and returns a dispose result.
                p1 as DisposableScope
                (target as NavBackStackEntry).setLifecycleOwner(argument as H_2)
                return DisposeResult()
            }

            else -> {
                p1 as DisposableScope
                return DisposeAction(4, target as State<*>, argument as AdapterListener)
            }
        }
    }
}
