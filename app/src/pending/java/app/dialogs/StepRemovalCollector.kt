/*
 * Runs a progress flow against a stack of steps. When more than one step exists, it resets
 * progress to 0 and prepares the top two entries for a transition. It then collects the flow with
 * a handler over steps, isBusy and progress. Afterwards, if more than one step remains, it clears
 * isBusy and pops the top entry without saving state; on cancellation it only clears isBusy.
 */
package app.dialogs

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import navigation.NavBackStackEntryRef
import runtime.MutableProgress
import runtime.MutableState
import runtime.ProgressHolder

class StepRemovalCollector(
    val owner: AdapterListener,
    val steps: MutableState<List<NavBackStackEntryRef>>,
    val progress: ProgressHolder,
    val isBusy: MutableState<Boolean>
) : suspend (Flow<Any?>) -> Unit {

    override suspend fun invoke(flow: Flow<Any?>) {
        val entry: NavBackStackEntryRef?
        if (steps.value.size > 1) {
            (progress as MutableProgress).updateProgress(0.0f)
            entry = steps.value.last()
            owner.navigatorState().prepareForTransition(entry)
            owner.navigatorState().prepareForTransition(steps.value[steps.value.size - 2])
        } else {
            entry = null
        }
        try {
            flow.collect(npi.spay.f_2(steps, isBusy, progress, 3))
            // The size is checked again after collecting because the steps may have changed while
            // the flow ran.
            if (steps.value.size > 1) {
                isBusy.value = false
                owner.popBackStack(entry!!, false)
            }
        } catch (e: CancellationException) {
            // A cancelled gesture keeps the current entry on the stack
            if (steps.value.size > 1) {
                isBusy.value = false
            }
        }
    }
}
