package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractorImpl
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactoryImpl
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdController
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the VK ID binding screen; its Finish (or back) ends it without a result. */
class VkIdActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(this, VkIdViewModelFactoryImpl(VkIdInteractorImpl(VkIdRepository(applicationContext)), applicationContext))
            .get(RuntimeViewModel::class.java) as RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>
        setContent { YooTheme { VkIdController(viewModel, ::showEffect, ::finish) } }
    }

    private fun showEffect(effect: VkId.Effect) {
        if (effect is VkId.Effect.Finish) {
            finish()
            // The screen is done: its progress stops while the activity closes.
            setContent {}
        }
    }

    companion object {
        fun createIntent(context: Context, config: Config): Intent = Intent(context, VkIdActivity::class.java)
    }
}
