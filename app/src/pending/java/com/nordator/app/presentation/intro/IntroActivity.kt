/*
 * Runs the onboarding flow on top of AppIntro: it builds one slide per intro page plus an outro
 * and a sign-in slide, sizes the intro pages to the tallest one, and ends by starting
 * MainActivity. The Koin intro module is loaded in onCreate before the lazy view models are first
 * read, and it is unloaded in onDestroy. The pager listener's three callbacks share isDragging and
 * lastScrolledPage to report only user swipes. Sign-in and tour-code events arrive through the
 * listener interfaces and either move the pager or finish the flow.
 */
package com.nordator.app.presentation.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.github.paolorotolo.appintro.AppIntro
import com.nordator.app.R
import com.nordator.app.presentation.main.MainActivity

import analytics.Analytics
import analytics.AppSessionHelper

import di.introModule

import databinding.FragmentIntroBinding

import intro.IntroPageIndicator
import intro.IntroSlideFragment
import intro.IntroSlideListener
import intro.IntroSlideOutro
import intro.IntroViewModel

import account.SignInListener
import account.SignInViewModel

import signin.SignInDialogFragment
import signin.SignInSlideFragment
import signin.TourCodeFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

import java.util.Locale

class IntroActivity : AppIntro(), IntroSlideListener, SignInListener {
    private val introViewModel: IntroViewModel by viewModel()
    private val signInViewModel: SignInViewModel by viewModel()
    /**
     * Set when a drag begins and cleared by the first scroll callback that follows it.
     */
    private var isDragging = false
    /**
     * -1 means no user swipe is pending; otherwise it holds the position from the first scroll
     * callback of the current drag.
     */
    private var lastScrolledPage = -1

    // Reports swipes started by the user, with the page they started from
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDragging = true
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Clearing on idle drops a drag that settled back on the same page, so no swipe
                // event is sent for it.
                lastScrolledPage = -1
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (isDragging) {
                lastScrolledPage = position
                isDragging = false
            }
        }

        override fun onPageSelected(position: Int) {
            if (lastScrolledPage >= 0) {
                Analytics.trackEvent(this@IntroActivity, "onboarding_swipe",
                    mapOf("screen" to lastScrolledPage, "new" to position))
                lastScrolledPage = -1
            }
        }
    }

    // AppIntro Overrides
    override fun getLayoutId(): Int {
        return R.layout.activity_intro
    }

    /**
     * Walks nested fragment managers: top-level "TourCodeFragment", then its child
     * "SignInFragment", then that one's child "TourCodeFragment". The result is null if any level
     * is missing or the last one is not a TourCodeFragment.
     */
    private fun findCyleRoFragment() = supportFragmentManager
        .findFragmentByTag("TourCodeFragment")
        ?.childFragmentManager
        ?.findFragmentByTag("SignInFragment")
        ?.childFragmentManager
        ?.findFragmentByTag("TourCodeFragment") as? TourCodeFragment

    // Passes the incoming intent on to the tour code screen, if one is shown
    private fun handleActivityResult(intent: Intent?) {
        (findCyleRoFragment() ?: getSlides().lastOrNull() as? TourCodeFragment)?.onActivityResult(
            3841, Activity.RESULT_OK, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSessionHelper.startSession(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        loadKoinModules(introModule)

        // One slide per intro page, each given its index as "page"; with the outro and sign-in
        // slides the pager holds slideCount + 2 slides, which onNextPressed depends on.
        repeat(introViewModel.slideCount()) {
            IntroSlideFragment().apply {
                arguments = Bundle().apply {
                    putInt("page", it)
                }
                addSlide(this)
            }
        }
        addSlide(IntroSlideOutro())
        addSlide(SignInSlideFragment())
        introViewModel.slideListener = this
        Locale(Locale.getDefault().language)

        signInViewModel.addListener(this)
        val maxHeights = mutableListOf<Int>()

        // Measure every intro page off-screen to find the tallest one
        val binding: FragmentIntroBinding = FragmentIntroBinding.inflate(layoutInflater)
        // Each intro's text is laid out at full screen width and height, so pageHeight becomes the
        // tallest content; for example, heights 400, 520 and 480 give 520.
        repeat(introViewModel.slideCount()) { position ->
            introViewModel.intros().getOrNull(position)?.let { intro ->
                binding.title.text = intro.title
                binding.description.text = intro.description
                binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        resources.displayMetrics.widthPixels,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        resources.displayMetrics.heightPixels,
                        View.MeasureSpec.EXACTLY
                    )
                )
                maxHeights += binding.content.measuredHeight
            }
        }
        // With no intros measured, this falls back to whatever height the content view holds at
        // that point.
        introViewModel.pageHeight = maxHeights.maxOrNull() ?: binding.content.measuredHeight

        // Passes null so that onSkipPressed takes its close-button branch.
        findViewById<View>(R.id.close)
            .setOnClickListener {
                onSkipPressed(null)
            }

        // Handles the launching intent the same way that onNewIntent handles later ones.
        handleActivityResult(intent)
        pager.addOnPageChangeListener(pageChangeListener)
        onPostCreate(savedInstanceState)
        setCustomIndicator(IntroPageIndicator())
        skipButtonEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onCreate so the listeners do not outlive the activity.
        pager.removeOnPageChangeListener(pageChangeListener)
        signInViewModel.removeListener(this)
        introViewModel.slideListener = null
        unloadKoinModules(introModule)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleActivityResult(intent)
    }

    /**
     * The flow finishes only while the slide list is still complete and the last slide is shown.
     * For example, with 4 intro pages there are 6 slides, and pressing next on index 5 starts
     * MainActivity.
     */
    override fun onNextPressed() {
        var pageCount = introViewModel.slideCount()
        pageCount += 2
        if (getSlides().size == pageCount && pager.currentItem == pageCount - 1) {
            AppSessionHelper.markIntroCompleted(this)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            pager.goToNextSlide()
        }
    }

    /**
     * A null fragment comes from the close button: it logs the current page and jumps to index 4.
     * Any other value ends the intro.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        if (currentFragment == null) {
            Analytics.trackEvent(this, "onboarding_close",
                mapOf("screen" to pager.currentItem))
            pager.currentItem = 4
        } else {
            AppSessionHelper.markIntroCompleted(this)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun showSignInDialog() {
        // Skips the dialog when the nested tour code screen is already present.
        if (findCyleRoFragment() == null) {
            val signInDialog = SignInDialogFragment.newInstance()
            signInDialog.show(supportFragmentManager, signInDialog.tagName)
        }
    }

    /**
     * Sets the overlay views from the position. The close text is white below index 4 and grey
     * from index 4 on, and the logo is black only at index 5. With 6 slides, indexes 4 and 5 hide
     * the close text and index 4 also hides the logo.
     */
    override fun onPageSelected(position: Int) {
        val ivClose = findViewById<TextView>(R.id.close)
        val ivLogo = findViewById<ImageView>(R.id.iv_logo)
        // Set when the last intro page is reached.
        if ((position == introViewModel.slideCount() - 1)) {
            signInViewModel.source = "onboarding"
        }
        if (position < 4) {
            ivClose.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            ivClose.setTextColor(ContextCompat.getColor(this, R.color.grey_20))
        }
        if (position == 5) {
            ivLogo.setImageResource(R.drawable.ic_logo_black)
        }
        else {
            ivLogo.setImageResource(R.drawable.ic_logo)
        }
        val isIntroPage = position != slidesNumber - 2 && position != slidesNumber - 1
        ivClose.isVisible = isIntroPage
        ivLogo.isVisible = position != slidesNumber - 2
    }

    override fun onEnterCodeClicked() {
        Analytics.trackEvent(this, "onboarding_code_click",
            mapOf("screen" to pager.currentItem))
        TourCodeFragment().show(supportFragmentManager)
    }

    /**
     * The intro is marked completed in either case. If the nested tour code screen exists, the
     * pager steps back from index slideCount and the last slide is removed. Otherwise MainActivity
     * is started.
     */
    override fun onSignInClicked(input: String) {
        Analytics.trackEvent(this, "onboarding_signin", null)
        AppSessionHelper.markIntroCompleted(this)
        findCyleRoFragment()?.let {
            if (pager.currentItem == introViewModel.slideCount()) {
                pager.goToPreviousSlide()
            }
            if (getSlides().size > introViewModel.slideCount()) {
                getSlides().removeAt(getSlides().size - 1)
                mPagerAdapter.notifyDataSetChanged()
            }
        } ?: run {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
