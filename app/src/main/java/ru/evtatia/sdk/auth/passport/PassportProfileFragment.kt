package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.di.ProfileApiModule
import ru.evtatia.sdk.auth.di.ProfileApiModule_ChangeEmailRepositoryFactory
import ru.evtatia.sdk.auth.di.ProfileApiModule_ChangePasswordRepositoryFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractorImpl
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the profile of the signed-in account (argument accessToken): a change's first step opens
 * its screen, "change the name" the nickname screen; closing ends the entry.
 */
class PassportProfileFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val token = requireArguments().getString("accessToken")!!
            val entry = requireActivity() as AuthEntryActivity
            val retrofit = entry.retrofit
            val interactor = PassportProfileInteractorImpl(
                entry.accountRepository,
                ProfileApiModule_ChangeEmailRepositoryFactory.changeEmailRepository(ProfileApiModule(), retrofit.create(EmailChangeApi::class.java), token),
                PhoneChangeRepository(retrofit.create(PhoneChangeApi::class.java), token),
                token,
                ProfileApiModule_ChangePasswordRepositoryFactory.changePasswordRepository(ProfileApiModule(), retrofit.create(PasswordChangeApi::class.java), token),
                SocialAccountRepository(retrofit.create(SocialAccountApi::class.java), token),
                requireContext().packageName,
                getString(R.string.auth_client_id),
            )
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@PassportProfileFragment, PassportProfileViewModelFactory(token, false, interactor))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>
            if (findNavController().getBackStackEntry(R.id.passportProfileFragment).savedStateHandle.remove<Boolean>(BaseFragment.PHONE_CHANGED) == true) {
                viewModel.handleAction(PassportProfile.Action.PhoneChanged)
            }
            findNavController().getBackStackEntry(R.id.passportProfileFragment).savedStateHandle.remove<String>(BaseFragment.SUCCESS_MESSAGE)?.let {
                viewModel.handleAction(PassportProfile.Action.HandleAccountSuccess(it))
            }
            findNavController().getBackStackEntry(R.id.passportProfileFragment).savedStateHandle.remove<UserAccount>(BaseFragment.ACCOUNT)?.let {
                viewModel.handleAction(PassportProfile.Action.AccountSuccess(it))
            }
            setContent {
                YooTheme {
                    PassportProfileController(viewModel, Config(accessToken = token), RemoteConfig(), ResultData(), ResourceMapper(context), { effect ->
                        when (effect) {
                            is PassportProfile.Effect.ShowNextStep -> showNextStep(effect.process)
                            is PassportProfile.Effect.ChangeName -> findNavController().navigate(R.id.nicknameFragment, bundleOf("accessToken" to token))
                            is PassportProfile.Effect.FinishWithCancel -> requireActivity().finish()
                            else -> Unit
                        }
                    }) { requireActivity().finish() }
                }
            }
        }
}
