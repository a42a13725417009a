/*
 * Builds the parameters the VK ID SDK needs from a client secret kept by the repository and from
 * the host app's own label, icon, VK app id and version name. It returns them wrapped in an Init
 * action, or returns Cancel as soon as the secret or the icon is unavailable.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context

import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository
import androidx.core.content.ContextCompat

internal class VkIdInteractorImpl(
    private val vkIdRepository: VkIdRepository,
) : VkIdInteractor {

    override suspend fun initVkSdk(context: Context): VkId.Action {
        // A missing secret ends setup at once with Cancel, before any context lookups.
        val clientSecretKey = vkIdRepository.getClientSecretKey() ?: return VkId.Action.Cancel

        val configAuthModel = VkClientAuthLibConfig.AuthModelData(
            clientSecretKey,
            VkClientLibverifyInfo.disabled(),
            true,
        )

        // Uses the application label, so the same name appears in both UI and app info.
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()

        // An app icon that cannot be resolved into a drawable also yields Cancel rather than an
        // icon-less UI.
        val iconDrawable = ContextCompat.getDrawable(context, context.applicationInfo.icon) ?: return VkId.Action.Cancel

        val configUiInfo = VkClientUiInfo(
            icon = iconDrawable,
            appName = appName
        )

        // A null versionName falls back to an empty string, and the VK app id is passed as text.
        val appInfo = SuperappConfig.AppInfo(
            appName,
            VK.getAppId(context).toString(),
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: "",
        )

        return VkId.Action.Init(
            VkIdSdkParameters(
                authConfig = configAuthModel,
                uiConfig = configUiInfo,
                appInfo = appInfo,
            )
        )
    }
}
