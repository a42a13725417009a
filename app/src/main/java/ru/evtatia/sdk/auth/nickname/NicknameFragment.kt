package ru.evtatia.sdk.auth.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.nickname.impl.NicknameInteractorImpl
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory
import ru.evtatia.sdk.auth.nickname.presentation.NicknameController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the nickname screen for the signed-in account (argument accessToken); once the name is
 * set it goes back to the profile that opened it with the account, else the sign-in ends.
 */
class NicknameFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val interactor = NicknameInteractorImpl((requireActivity() as AuthEntryActivity).accountRepository)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@NicknameFragment, NicknameViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>
            setContent {
                YooTheme {
                    NicknameController(
                        viewModel, ResourceMapper(context), getString(R.string.auth_nickname_title_change_name),
                        requireArguments().getString("accessToken")!!, ::showEffect
                    ) { findNavController().popBackStack() }
                }
            }
        }

    private fun showEffect(effect: Nickname.Effect) {
        val profile = findNavController().previousBackStackEntry?.takeIf { it.destination.id == R.id.passportProfileFragment }
        if (profile == null || effect !is Nickname.Effect.NicknameSet) return requireActivity().finish()
        profile.savedStateHandle[BaseFragment.ACCOUNT] = effect.account
        findNavController().popBackStack()
    }
}
