/*
 * Runs one fragment-bound step chosen by the index fixed at construction: making the host
 * activity's window or status bar transparent, setting the "review" preference flag, or returning
 * the injected review manager or, for any other index, the fragment itself; the first three cases
 * return Unit.
 */
package app.aigeneration

import androidx.core.content.edit
import app.event.coroutines.makeWindowTransparent
import app.event.coroutines.setTransparentStatusBar
import app.review.InAppReviewManager
import org.koin.android.ext.android.get
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment

class GenerationFragmentAction(
    private val fragment: HomeAIGenerationFragment,
    private val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                fragment.activity?.makeWindowTransparent()
            }
            1 -> {
                fragment.activity?.setTransparentStatusBar()
            }
            2 -> {
                // The state observer reads this flag so that it asks for a review only once.
                fragment.generationViewModel.networkMonitor.preferences.edit {
                    this.putBoolean("review", true)
                }
            }
            3 -> {
                // Resolves the review manager from the fragment's dependency scope
                return fragment.get<InAppReviewManager>()
            }
            else -> {
                return fragment
            }
        }
        return Unit
    }
}
