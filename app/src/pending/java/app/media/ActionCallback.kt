/*
 * Runs one of several Boolean-driven actions chosen by caseIndex, casting target to the type each
 * case needs. The secondary constructor only swaps the order of the first two arguments. Case 2
 * returns a Float scroll progress; every other case returns Unit, and cases 3 and the fallback
 * pass the negated flag.
 */
package app.media

import backpress.BackPressCallback
import controls.ToggleAction
import app.aigeneration.GenerationViewModel
import app.aigeneration.HomeAIGenerationState
import lazylist.ListItemInfo
import lazylist.ListLayoutInfo
import lazylist.ListScrollState
import lazylist.MeasuredListItem
import app.generation.state.GenerationState
import app.generation.state.OnDemandMapViewModel
import refresh.RefreshController

class ActionCallback(
    val target: Any?,
    val flag: Boolean,
    val caseIndex: Int
) : () -> Any {

    constructor(flag: Boolean, target: Any?, caseIndex: Int) : this(target, flag, caseIndex)

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                if (flag) {
                    ((target as RefreshController).stateHolder as io.sentry.internal.debugmeta.c_2).I("STARTED", null)
                }
                return Unit
            }

            1 -> {
                val progressState = (target as OnDemandMapViewModel).progressState
                // Replaces the whole state value with a copy, so observers of progressState see a
                // new object with only isOpenSuccessScreen changed.
                progressState.value = (progressState.value as GenerationState).copy(isOpenSuccessScreen = flag)
                return Unit
            }

            2 -> {
                val progress: Float
                if (flag) {
                    progress = 1.0f
                } else {
                    val listState = target as ListScrollState
                    val firstItem =
                        ((listState.layoutInfo() as ListLayoutInfo).visibleItems as List<*>).firstOrNull() as ListItemInfo?
                    if (firstItem != null) {
                        val item = firstItem as MeasuredListItem
                        if (item.index == 0) {
                            val size = item.size
                            if (size > 0) {
                                // Progress shrinks as the first item scrolls away. For example,
                                // with size 200 and scrollOffset 50 it gives 1 - 0.25 = 0.75, and
                                // an offset past the size clamps to 0.
                                return (1.0f - listState.scrollPosition.scrollOffset().toFloat() / size)
                                    .coerceIn(0.0f, 1.0f)
                            }
                        }
                    }
                    // Reached when no item is visible, the first visible item is not index 0, or
                    // its size is not positive.
                    progress = 0.0f
                }
                return progress
            }

            3 -> {
                (target as ToggleAction).invoke(!flag)
                return Unit
            }

            4 -> {
                (target as BackPressCallback).setEnabled(flag)
                return Unit
            }

            5 -> {
                val uiState = (target as GenerationViewModel).uiState
                uiState.value = (uiState.value as HomeAIGenerationState).copy(isOpenSuccessScreen = flag)
                return Unit
            }

            else -> {
                (target as (Boolean) -> Any?).invoke(!flag)
                return Unit
            }
        }
    }
}
