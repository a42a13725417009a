package ru.evtatia.sdk.auth.email.enter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.SharedFlow
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.EnrollmentEmailEnterInteractor
import ru.evtatia.sdk.auth.email.enter.impl.ChangeEmailEnterInteractor
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the e-mail screen of the process given in its arguments (processType, processId, expireAt). */
class EmailEnterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = if (args.getString("processType") == ProcessType.CHANGE_EMAIL.name) {
                ChangeEmailEnterInteractor(EmailChangeRepository(entry.retrofit.create(EmailChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository())
            } else EnrollmentEmailEnterInteractor(entry.enrollmentRepository, ServerTimeRepository())
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@EmailEnterFragment, EmailEnterViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>
            setContent {
                YooTheme {
                    EmailEnterController(
                        // The field starts from the state's address (what Continue sends), also when the screen is made again.
                        viewModel, Config(), RemoteConfig(), true, ResourceMapper(context), (viewModel.states as SharedFlow).replayCache.lastOrNull()?.email,
                        ProcessType.valueOf(args.getString("processType")!!), args.getString("processId")!!,
                        args.getString("expireAt")?.let(OffsetDateTime::parse), ::showEffect
                    ) { findNavController().popBackStack() }
                }
            }
        }

    private fun showEffect(effect: EmailEnter.Effect) {
        when (effect) {
            is EmailEnter.Effect.ShowNextStep -> showNextStep(effect.process)
            is EmailEnter.Effect.ResetProcess -> resetProcess()
            else -> Unit
        }
    }
}
