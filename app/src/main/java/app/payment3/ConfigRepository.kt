package app.payment3

import androidx.navigation.fragment.NavHostFragment
import com.nordator.app.R
import com.nordator.app.presentation.newintro.ContentOnboardingScreenFragment
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener

/** The content pages' progress: after the last page the onboarding goes on as its skip does. */
class ConfigRepository(private val fragment: ContentOnboardingScreenFragment) : SegmentedProgressBarListener {
    override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
    }

    override fun onFinished() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_content_to_main_onboarding)
    }
}
