package ru.evtatia.sdk.auth.acceptTerms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsInteractor
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsController
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the terms screen for a sign-in with another service that found no account (argument
 * processId, the login process); accepting starts the enrollment and opens its first step.
 */
class AcceptTermsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val interactor = AcceptTermsInteractor((requireActivity() as AuthEntryActivity).enrollmentRepository)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@AcceptTermsFragment, AcceptTermsViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>
            val config = Config(
                remoteConfig = RemoteConfig(
                    acceptTermsScreenTitle = getString(R.string.auth_accept_terms_title),
                    acceptTermsScreenDescription = getString(R.string.auth_accept_terms_description),
                    acceptTermsScreenActionText = getString(R.string.auth_accept_terms_action),
                )
            )
            setContent {
                YooTheme {
                    AcceptTermsController(
                        viewModel, config, ResourceMapper(context), ProcessType.ENROLLMENT,
                        requireArguments().getString("processId")!!, ::showEffect
                    ) { findNavController().popBackStack() }
                }
            }
        }

    private fun showEffect(effect: AcceptTerms.Effect) {
        if (effect is AcceptTerms.Effect.ShowEnrollment) showNextStep(effect.process)
    }
}
