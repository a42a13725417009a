package ru.evtatia.sdk.auth.oauth.notFound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundInteractor
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the not-found screen for a sign-in with another service (arguments processId, its login
 * process, and processError, the service's answer): registration opens the terms, login the
 * login's first step.
 */
class OauthNotFoundFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val interactor = OauthNotFoundInteractor((requireActivity() as AuthEntryActivity).loginRepository, Origin.WALLET)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@OauthNotFoundFragment, OauthNotFoundViewModelFactory(interactor))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>
            val processError = requireArguments().getParcelable<ErrorOauthAccountNotConnected>("processError")!!
            setContent {
                YooTheme {
                    OauthNotFoundController(
                        viewModel, requireArguments().getString("processId")!!, processError, RemoteConfig(),
                        ResourceMapper(context), { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: OauthNotFound.Effect) {
        when (effect) {
            is OauthNotFound.Effect.ShowAcceptTerms ->
                findNavController().navigate(R.id.acceptTermsFragment, bundleOf("processId" to effect.processId), getNavOptions())
            is OauthNotFound.Effect.ShowNextStep -> showNextStep(effect.process)
            is OauthNotFound.Effect.ShowFailure -> Unit
        }
    }
}
