package onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.onboarding.OnboardingPageFragment

/** The onboarding's content pages, one fragment each, in order. */
class OnboardingPagerAdapter(manager: FragmentManager, private val pages: List<Fragment>) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    init {
        // Pages that the manager made again (a rotation) have no content: each takes that of the page at its position.
        manager.fragments.filterIsInstance<OnboardingPageFragment>().forEach {
            it.content = (pages[it.requireArguments().getInt("position")] as OnboardingPageFragment).content
        }
    }

    override fun getCount() = pages.size

    override fun getItem(position: Int) = pages[position].apply { arguments = bundleOf("position" to position) }
}
