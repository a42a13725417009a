package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

internal interface VkIdInteractor {
    suspend fun initVkSdk(context: Context): VkId.Action
}

/** The screen starts by setting up the VK SDK; a cancel (no client secret, or back) ends it. */
internal class VkIdViewModelFactoryImpl(private val interactor: VkIdInteractor, private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>(
            "VkId",
            {
                Out(VkId.State.Progress) {
                    input { interactor.initVkSdk(context) }
                    input { source() }
                }
            },
            {
                { state, action ->
                    Out(state) {
                        input { source() }
                        if (action is VkId.Action.Cancel) output { showEffect(VkId.Effect.Finish) }
                    }
                }
            },
        ) as T
}
