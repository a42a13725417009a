package ru.evtatia.sdk.auth.socialAccounts.vkId

import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters

/**
 * Binding a VK ID: the screen shows progress while the VK SDK's settings are made; without a
 * client secret it ends. The sign-in that follows [Action.Init] is VK's kit's (not in the tree).
 */
object VkId {

    sealed class State {
        object Progress : State()
    }

    sealed class Action {
        object Cancel : Action()
        data class Init(val parameters: VkIdSdkParameters) : Action()
    }

    sealed class Effect {
        object Finish : Effect()
    }
}
