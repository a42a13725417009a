// Stand-in for the VK super-app kit's SuperappConfig (com.vk.superapp.core, not served here): the
// app's name, VK app id and version, as the app hands them to VK sign-in.
package com.vk.superapp.core

class SuperappConfig {
    data class AppInfo(
        val appName: String,
        val appId: String,
        val appVersion: String,
    )
}
