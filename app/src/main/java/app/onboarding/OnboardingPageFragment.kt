/*
 * Shows one onboarding page. Its background is the drawable given by the content's image, its
 * title is the content's description, and each view of the page is reported to analytics with the
 * page order in the event name.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.TitleBaseBinding
import app.payments.ContextDrawables
import com.nordator.app.R
import com.nordator.app.presentation.newintro.data.IntroContent
import app.analytics.AnalyticsTracker

class OnboardingPageFragment : Fragment() {

    /** Kept in the arguments, which the page made again (a rotation) gets back; a plain field would come back null and throw on image 0. */
    var content: IntroContent?
        get() = arguments?.let { IntroContent(it.getString("description"), it.getInt("image"), it.getInt("order")) }
        set(value) { arguments = value?.let { bundleOf("description" to it.description, "image" to it.image, "order" to it.order) } }

    lateinit var binding: TitleBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.title_base, container, false
        )

        val background = ContextDrawables.getDrawable(
            requireContext(), content?.image ?: 0
        )
        binding.root.background = background
        binding.titleView.text = content?.description

        // For example, order 2 gives the event onboarding_productpage2_view.
        AnalyticsTracker.track(this, "onboarding_productpage${content?.order}_view", null)
        return binding.root
    }

}
