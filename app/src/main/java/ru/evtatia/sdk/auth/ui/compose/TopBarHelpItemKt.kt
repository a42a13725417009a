/*
 * Draws a help icon for a top bar that calls onClick when tapped, as long as enabled is true.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun TopBarHelpItem(onClick: () -> Unit, enabled: Boolean) {
    val icon = painterResource(id = R.drawable.ic_hint_m)
    // Remembered so the interaction source persists across recompositions.
    val mutableInteractionSource = androidx.compose.runtime.remember { MutableInteractionSource() }
    // With a null contentDescription the icon has no spoken label; the unbounded ripple may spread
    // past the icon size, and the test tag lets UI tests find the button.
    Icon(
        painter = icon, contentDescription = null, tint = YooTheme.colors.type.secondary,
        modifier = Modifier.size(YooTheme.dimens.spaceXL).clickable(interactionSource = mutableInteractionSource, enabled = enabled, indication = ripple(bounded = false), onClick = onClick).testTag("HelpItemTestTags.helpButton")
    )
}
