package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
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
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingInteractorImpl
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingController
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the loading screen: starts the sign-in process and opens the screen of its first step. */
class AuthLoadingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val forceLoad = arguments?.getBoolean("isForcedRegistration") ?: false
            // Back from the screen of the step it handed on: nothing is left to load (its progress would spin on), so back goes on to
            // the login screen under a forced registration's loading screen, and from the first loading screen the sign-in ends.
            if (findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("handedOn") == true) {
                if (!forceLoad || !findNavController().popBackStack()) requireActivity().finish()
                return@apply
            }
            val interactor = (requireActivity() as AuthEntryActivity).let {
                AuthLoadingInteractorImpl(it.loginRepository, it.enrollmentRepository, Origin.WALLET)
            }
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@AuthLoadingFragment, AuthLoadingViewModelFactory(interactor, forceLoad, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>
            setContent {
                YooTheme {
                    AuthLoadingController(viewModel, ResourceMapper(context), forceLoad, ::showEffect) { requireActivity().finish() }
                }
            }
        }

    private fun showEffect(effect: AuthLoading.Effect) {
        when (effect) {
            is AuthLoading.Effect.ShowNextStep -> {
                findNavController().currentBackStackEntry?.savedStateHandle?.set("handedOn", true)
                showNextStep(effect.process)
            }
            is AuthLoading.Effect.Finish -> requireActivity().finish()
        }
    }
}
