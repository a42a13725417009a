/*
 * Renders the nickname screen's cancel action as an uppercase text label placed in a top bar row;
 * tapping the label calls the onBack callback supplied at construction.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R

/**
 * Top bar content of the nickname screen: a clickable cancel label that calls [onBack].
 */
class NicknameTopBarContent(
    val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(topBar: RowScope) {
        // Remembered so the press interactions that drive the ripple survive recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // The ripple is unbounded, so it may spread past the label's edges; UI tests find the
        // label by this exact tag string.
        Text(
            text = stringResource(R.string.auth_nickname_menu_cancel).uppercase(),
            modifier = Modifier
                .testTag("NicknameScreenTestTags.declineButton")
                .clickable(interactionSource = interactionSource, indication = ripple(bounded = false), onClick = onBack),
        )
    }
}
