// Stand-in for the VK super-app auth configuration (com.vk.auth.main, VK super-app kit, not served
// here): the auth model data, the phone verification setting and the UI info of a VK sign-in.
// Sign-in itself is VK's service and is not rebuilt: these only carry the app's settings.
package com.vk.auth.main

import android.graphics.drawable.Drawable

class VkClientLibverifyInfo private constructor(val enabled: Boolean) {
    companion object {
        @JvmStatic
        fun disabled(): VkClientLibverifyInfo = VkClientLibverifyInfo(false)
    }
}

class VkClientAuthLibConfig {
    data class AuthModelData(
        val clientSecret: String,
        val libverifyInfo: VkClientLibverifyInfo,
        val ignoreSuccessAuth: Boolean,
    )
}

data class VkClientUiInfo(
    val icon: Drawable,
    val appName: String,
)
