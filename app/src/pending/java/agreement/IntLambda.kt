/*
 * Takes a numeric error code and shows the fragment's error dialog for it. Kind 0 also records the
 * code with the view model's error event.
 */
package agreement

import analytics.AnalyticsTracker
import common.showFragmentErrorDialog
import kotlin.jvm.internal.Lambda

class IntLambda(
    val fragment: SignInFragment2,
    val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Throws if the argument is not a Number.
            val value = (p1 as Number).toInt()
            fragment.showFragmentErrorDialog(value)
            AnalyticsTracker.track(value, fragment, fragment.getViewModel().errorEvent)
            Unit
        }
        else -> {
            fragment.showFragmentErrorDialog((p1 as Number).toInt())
            Unit
        }
    }
}
