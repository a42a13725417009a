/*
 * Forwards a fragment result to the generation view model: every result reports ScreenResumed, and
 * with index 0 the listener also asks for the sheet to be shown. The request key and the bundle
 * are never read.
 */
package app.aigeneration

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment

class GenerationResultListener(
    private val fragment: HomeAIGenerationFragment, private val index: Int
) :
    FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (index) {
            0 -> {
                fragment.generationViewModel.onAction(ScreenResumed)
                fragment.generationViewModel.onAction(ShowSheetAction(true))
            }
            else -> {
                fragment.generationViewModel.onAction(ScreenResumed)
            }
        }
    }
}
