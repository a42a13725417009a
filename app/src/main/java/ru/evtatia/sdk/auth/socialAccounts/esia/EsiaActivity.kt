package ru.evtatia.sdk.auth.socialAccounts.esia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.impl.EsiaViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the ESIA binding screen: opens the ESIA page when it starts; the page's redirect (the
 * activity's deep link) ends it with the redirect as its result data, back ends it without one.
 */
class EsiaActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy {
        ViewModelProvider(this, EsiaViewModelFactory()).get(RuntimeViewModel::class.java) as RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>
    }
    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resumedOnce = savedInstanceState?.getBoolean("resumedOnce") ?: false
        setContent { YooTheme { EsiaController(viewModel, ::showEffect, ::finish) } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("resumedOnce", resumedOnce)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { viewModel.handleAction(Esia.Action.DeeplinkReceived(it)) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleAction(if (resumedOnce) Esia.Action.WaitForDeeplink else Esia.Action.Open)
        resumedOnce = true
    }

    private fun showEffect(effect: Esia.Effect) {
        if (effect is Esia.Effect.FinishWithData) {
            setResult(Activity.RESULT_OK, Intent().setData(effect.data))
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, config: Config, parameters: EsiaOauthCodeParameters): Intent =
            Intent(context, EsiaActivity::class.java).putExtra("ru.evtatia.sdk.auth.esiaOauthCodeParameters", parameters)
    }
}
