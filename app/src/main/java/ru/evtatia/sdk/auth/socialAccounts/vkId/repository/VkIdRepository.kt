package ru.evtatia.sdk.auth.socialAccounts.vkId.repository

import android.content.Context
import ru.evtatia.sdk.auth.R

/** The app's VK client secret: the setting `auth_vk_client_secret`, none when it is empty. */
internal class VkIdRepository(private val context: Context) {

    fun getClientSecretKey(): String? = context.getString(R.string.auth_vk_client_secret).ifEmpty { null }
}
