// Stand-in for the VK SDK's entry (com.vk.api.sdk.VK, not served here): the app's VK app id, read
// as the SDK reads it, from the integer resource com_vk_sdk_AppId (0 when the app sets none).
package com.vk.api.sdk

import android.content.Context

object VK {
    @JvmStatic
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        return if (id == 0) 0 else context.resources.getInteger(id)
    }
}
