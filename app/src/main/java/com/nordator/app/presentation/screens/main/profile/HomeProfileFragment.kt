/*
 * Profile and settings screen that binds account, language and session view models into its
 * layout. Each time it resumes, it summarizes the chosen languages and currency. It also signs the
 * user out of the app's session and of the support, analytics and crash-reporting libraries. Each
 * view model comes from a ProfileProvider keyed by an index and is cast to its type on first
 * access.
 */
package com.nordator.app.presentation.screens.main.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import agreement.AuthViewModel
import base.BaseFragment
import app.presentation.product.MessageView
import com.freshchat.consumer.sdk.Freshchat
import app.event.coroutines.setVisible
import com.segment.analytics.Analytics
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import app.databinding.ProfileBaseBinding
import extensions.observeWithLifecycle
import io.sentry.Sentry
import java.text.DateFormat
import java.util.Date
import lambdas.ResultLambda
import login.AppHelper
import profile.ProfileCallback
import profile.ProfileProvider
import app.session.LanguageViewModel
import app.presentation.product.ClickableLinkMovementMethod
import auth.newSignInFragment
import app.session.UserSessionViewModel
import signout.SignOutViewModel

class HomeProfileFragment : BaseFragment(), MessageView {

    override fun onSignInRequired(message: String?) {
        // The source is recorded before the sheet appears, and the sheet is shown on
        // childFragmentManager, so it belongs to this fragment.
        settingsViewModel.signInSource = "account"
        // app.helpers.AppHelpers (pending) gives the sheet as auth.newSignInFragment does; it is never skippable.
        val signInFragment = newSignInFragment()
        signInFragment.show(childFragmentManager)
    }

    override fun showMessage(text: String) {
    }

    lateinit var binding: ProfileBaseBinding
    private val authManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProfileProvider(this, 0))
    private val authHelperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProfileProvider(this, 1))
    /**
     * The NONE lazies use no locking, so their first read must stay on one thread, unlike the two
     * SYNCHRONIZED ones above.
     */
    private val accountViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ProfileProvider(this, 2))
    private val settingsViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ProfileProvider(this, 3))
    private val userManagerLazy = lazy(LazyThreadSafetyMode.NONE, ProfileProvider(this, 4))
    private val signOutViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ProfileProvider(this, 5))

    /**
     * Each getter casts the lazy's value, so a provider returning another type fails with
     * ClassCastException on first use.
     */
    private val authHelper: AppHelper
        get() = authHelperLazy.value as AppHelper
    private val accountViewModel: LanguageViewModel
        get() = accountViewModelLazy.value as LanguageViewModel
    val settingsViewModel: AuthViewModel
        get() = settingsViewModelLazy.value as AuthViewModel
    val userManager: UserSessionViewModel
        get() = userManagerLazy.value as UserSessionViewModel
    private val signOutViewModel: SignOutViewModel
        get() = signOutViewModelLazy.value as SignOutViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_home_profile, container, false)

        // Outside MainActivity the inflated view is returned with no view models bound and no
        // observers registered.
        val host = activity as? MainActivity ?: return binding.root
        // The build date is a fixed instant, formatted in the device locale's medium date style.
        val buildDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(1777464540844L))
        binding.versionView.text = getString(R.string.app_version_formatted, "4.3.9", "176", buildDate)

        binding.viewModel = userManager
        binding.userModel = settingsViewModel
        binding.fragment = this

        binding.linkView.apply {
            linksClickable = true
            // Set the LinkMovementMethod to handle links
            movementMethod = ClickableLinkMovementMethod(this@HomeProfileFragment, requireContext())
        }
        binding.executePendingBindings()
        try {
            // This observer follows the fragment's own lifecycle rather than viewLifecycleOwner,
            // and any exception while registering it is swallowed so the view is still returned.
            userManager.messages.observeWithLifecycle(this, ResultLambda(15, this, host))
        } catch (e: Exception) {
        }
        settingsViewModel.eventLiveData.observe(viewLifecycleOwner, ProfileCallback(this, 0))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Update the currency display
        binding.tvCurrency.setText(accountViewModel.languageRepository.getCurrency().name)
        val viewModel = accountViewModel
        // language holds comma-separated codes, and a null value filters out every language.
        val languages = viewModel.languageRepository.getLanguages().filter { info ->
            val codes = viewModel.languageRepository.language
            codes != null && codes.split(",").contains(info.code)
        }
        val currentLanguage = accountViewModel.currentLanguage
        val names = languages.map { it.name }
        // Only the last three selected language names are listed, comma separated
        var languagesText = ""
        // An index passes when fewer than three names follow it, and every passing index but the
        // last gets ", ". With A, B, C, D, E, indices 2 to 4 pass, giving "C, D, E".
        for (index in 0 until names.size) {
            val next = index + 1
            if (names.size - next < 3) {
                languagesText += if (index != names.size - 1 && names.size - next <= 2) names[index] + ", " else names[index]
            }
        }
        binding.tvLanguages.setText(languagesText)
        // With five languages the badge reads "+2". Its text is also set at three or fewer, where
        // the badge is hidden.
        setVisible(binding.tvBadge, languages.size > 3)
        binding.tvBadge.setText("+" + (languages.size - 3))
        binding.tvAppLanguage.setText(currentLanguage?.name.orEmpty())
    }

    /**
     * url is a string resource id, and its text is parsed as the URI to open.
     */
    fun openLink(url: Int) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                getString(url)
            )
        )
        startActivity(browserIntent)
    }

    fun signOut() {
        val activity = context ?: return
        settingsViewModel.signOut()
        // refreshUser runs after settingsViewModel.signOut, so its isSignedIn check sees the state
        // left by that call.
        refreshUser()
        authHelper.signOut(activity)
        Freshchat.resetUser(activity)
        // Clear segment data
        Analytics.with(activity).reset()
        // clear sentry user
        Sentry.getCurrentHub().configureScope { scope -> scope.user = null }
        signOutViewModel.requestHelp(ProfileCallback(this, 1), ProfileCallback(this, 2))
        signOutViewModel.onSignout()
        signOutViewModel.clearUserbaseUser()
        accountViewModel.languageRepository.resetLanguage()
    }

    fun refreshUser() {
        // A null isSignedIn throws here. When signed in, the session is synced and the current
        // messages value becomes the user.
        if (settingsViewModel.isSignedIn.get()!!) {
            userManager.syncUser(requireContext())
            settingsViewModel.user = userManager.messages.get()
        } else userManager.onResetUser()
    }
}
