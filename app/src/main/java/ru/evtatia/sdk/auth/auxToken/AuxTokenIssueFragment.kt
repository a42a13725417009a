package ru.evtatia.sdk.auth.auxToken

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueInteractorImpl
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueViewModelFactory
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueController
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the aux token screen (arguments accessToken, scopes, authCenterClientId): the issued token
 * ends the entry as its result ([AuthEntryActivity.EXTRA_AUX_TOKEN]); back ends it without one.
 */
class AuxTokenIssueFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val accessToken = args.getString("accessToken")!!
            val scopes = args.getStringArray("scopes").orEmpty().map(::AuxTokenScope)
            val clientId = args.getString("authCenterClientId")!!
            val entry = requireActivity() as AuthEntryActivity
            val load = AuxTokenIssue.Action.LoadAuxAuthorizationInfo(accessToken, scopes, clientId)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@AuxTokenIssueFragment, AuxTokenIssueViewModelFactory(AuxTokenIssueInteractorImpl(entry.auxAuthorizationApi, entry.accountRepository), load))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>
            setContent {
                YooTheme {
                    AuxTokenIssueController(viewModel, accessToken, scopes, clientId, ResourceMapper(context), ::showEffect) { requireActivity().finish() }
                }
            }
        }

    private fun showEffect(effect: AuxTokenIssue.Effect) {
        if (effect is AuxTokenIssue.Effect.AuxTokenIssued) requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent().putExtra(AuthEntryActivity.EXTRA_AUX_TOKEN, effect.auxToken))
            finish()
            // The screen is done: the button's progress stops while the entry closes.
            (view as? ComposeView)?.post { (view as? ComposeView)?.setContent {} }
        }
    }
}
