/*
 * Holds one bottom-bar tab's label, icon, navigation route and badge flag.
 */
package ru.evtatia.sdk.guiCompose.views.navigation

import androidx.annotation.DrawableRes

data class BottomNavItem(
    val text: String,
    @DrawableRes val imageId: Int,
    val route: String,
    val hasBadge: Boolean = false,
)
