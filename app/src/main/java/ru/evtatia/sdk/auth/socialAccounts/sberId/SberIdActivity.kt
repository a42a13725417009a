package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the Sber ID binding screen: asks for consent when it starts, then opens Sber ID; its
 * redirect to the return URL (the activity's deep link) ends it with the redirect as its result
 * data, a refusal or back ends it without one.
 */
class SberIdActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy {
        ViewModelProvider(this, SberIdViewModelFactory()).get(RuntimeViewModel::class.java) as RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>
    }
    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resumedOnce = savedInstanceState?.getBoolean(RESUMED_ONCE) ?: false
        val dialogTitle = intent.getStringExtra(DIALOG_TEXT) ?: getString(R.string.auth_loading_sber_dialog_title)
        setContent { YooTheme { SberIdController(viewModel, dialogTitle, ::showEffect, ::finish) } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESUMED_ONCE, resumedOnce)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { viewModel.handleAction(SberId.Action.DeeplinkReceived(it)) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleAction(if (resumedOnce) SberId.Action.WaitForDeeplink else SberId.Action.ShowDialog)
        resumedOnce = true
    }

    private fun showEffect(effect: SberId.Effect) {
        if (effect is SberId.Effect.FinishWithData) {
            setResult(Activity.RESULT_OK, Intent().setData(effect.data))
            finish()
        }
    }

    companion object {
        private const val DIALOG_TEXT = "ru.evtatia.sdk.auth.sberDialogText"
        private const val RESUMED_ONCE = "ru.evtatia.sdk.auth.sberResumedOnce"

        fun createIntent(context: Context, config: Config, params: SberOauthCodeParameters, returnUrl: String, dialogText: String?): Intent =
            Intent(context, SberIdActivity::class.java)
                .putExtra("ru.evtatia.sdk.auth.sberOauthCodeParameters", params)
                .putExtra("ru.evtatia.sdk.auth.sberReturnUrl", returnUrl)
                .putExtra(DIALOG_TEXT, dialogText)
    }
}
