package ru.evtatia.sdk.auth.socialAccounts.vkId.domain

import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig

/** What the VK SDK is set up with: the auth model, the UI info and the app's info. */
data class VkIdSdkParameters(
    val authConfig: VkClientAuthLibConfig.AuthModelData,
    val uiConfig: VkClientUiInfo,
    val appInfo: SuperappConfig.AppInfo,
)
