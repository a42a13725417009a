package ru.evtatia.sdk.auth.qrAuth.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.signIn.SignInRepository
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractorImpl
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the QR sign-in request (arguments processId of the scanned code, accessToken of the
 * signed-in account): an accepted one opens the success screen, a denied one ends the entry.
 */
class QrAuthInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val repository = SignInRepository(entry.signInQrApi, args.getString("accessToken")!!)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@QrAuthInfoFragment, QrAuthInfoViewModelFactory(QrAuthInfoInteractorImpl(repository)))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>
            setContent {
                YooTheme {
                    QrAuthInfoController(viewModel, args.getString("processId")!!, null, ResourceMapper(context), { entry.finish() }, ::showEffect)
                }
            }
        }

    private fun showEffect(effect: QrAuthInfo.Effect) = when (effect) {
        QrAuthInfo.Effect.ShowSuccess -> findNavController().navigate(R.id.qrAuthSuccessFragment, null, getNavOptions())
        QrAuthInfo.Effect.Close -> requireActivity().finish()
    }
}
