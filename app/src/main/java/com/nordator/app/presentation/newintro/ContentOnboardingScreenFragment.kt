/*
 * Builds a three-page intro in which each page pairs a string with a drawable and a page number
 * and is wrapped in an OnboardingPageFragment. The pages are shown through a pager that a
 * segmented progress bar drives. In onCreateView the bar gets one segment per page, is tied to the
 * pager and is started. Its listener, a ConfigRepository built on this fragment, is set on
 * creation and again in onStart, and it is cleared in onStop, so the bar reports only while the
 * fragment is started.
 */
package com.nordator.app.presentation.newintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.nordator.app.R
import com.nordator.app.presentation.newintro.data.IntroContent
import app.databinding.OnboardingBinding
import app.payment3.ConfigRepository
import app.onboarding.OnboardingPageFragment
import onboarding.OnboardingPagerAdapter

class ContentOnboardingScreenFragment : Fragment() {

    /**
     * Assigned in onCreateView; onStart and onStop read it, so they rely on the view having been
     * created first.
     */
    lateinit var binding: OnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_product, container, false)
        binding.fragment = this
        val pages = listOf(
            IntroContent(
                getString(R.string.onboarding_about_1),
                R.drawable.onboarding_1,
                1
            ),
            IntroContent(getString(R.string.onboarding_about_2), R.drawable.onboarding_2, 2),
            IntroContent(getString(R.string.onboarding_about_3), R.drawable.onboarding_3, 3)
        ).map {
            OnboardingPageFragment().apply {
                content = it
            }
        }

        // The count comes from the list itself, so adding or removing a page keeps the bar's
        // segments and the pager's pages equal.
        binding.progressBar.setSegmentCount(pages.size)
        binding.progressBar.setListener(ConfigRepository(this))
        // Uses childFragmentManager because the page fragments are nested inside this fragment.
        binding.pager.adapter = OnboardingPagerAdapter(childFragmentManager, pages)
        binding.progressBar.setViewPager(binding.pager)
        binding.progressBar.start()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Given back as the pages show again (onStop drops it): without it the bar's end, after the intro is left for
        // another app and come back to, would lead nowhere and the intro stay on its last page.
        binding.progressBar.setListener(ConfigRepository(this))
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so no listener is held while the fragment is stopped.
        binding.progressBar.setListener(null)
    }
}
