package ru.evtatia.sdk.auth.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractorImpl
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the account step of the process given in its arguments (processType, processId, accounts). */
class SelectAccountFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = SelectAccountInteractorImpl(
                entry.enrollmentRepository, ServerTimeRepository(), entry.loginRepository, entry.passwordRecoveryRepository
            )
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@SelectAccountFragment, SelectAccountViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>
            val accounts = BundleCompat.getParcelableArrayList(args, "accounts", Account::class.java).orEmpty()
            setContent {
                YooTheme {
                    SelectAccountController(
                        viewModel, args.getString("processId")!!, null, null, false,
                        ProcessType.valueOf(args.getString("processType")!!), accounts.toTypedArray(), Config(),
                        ResourceMapper(context), ::showEffect
                    ) { findNavController().popBackStack() }
                }
            }
        }

    private fun showEffect(effect: SelectAccount.Effect) {
        when (effect) {
            is SelectAccount.Effect.ShowNextStep -> showNextStep(effect.process)
            is SelectAccount.Effect.ResetProcess -> resetProcess()
            else -> Unit
        }
    }
}
