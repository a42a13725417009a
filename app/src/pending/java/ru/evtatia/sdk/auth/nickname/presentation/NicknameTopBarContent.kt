package ru.evtatia.sdk.auth.nickname.presentation

import H.O_2

import S0.h_2

import U.B4_2

import androidx.compose.foundation.i_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.N0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import ru.evtatia.sdk.auth.R

/**
 * Top bar content of the nickname screen: a clickable cancel label that calls [onBack].
 */
class NicknameTopBarContent(
    val onBack: () -> Unit
) : Function3<O_2, Composer, Int, Unit> {
    override fun invoke(topBar: O_2, composer: Composer, i: Int) {
        // Bits 0x11 equal to 16 mean no changed parameters need recomposing, so when the composer
        // allows skipping the whole body is skipped.
        if (i and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.testTag("NicknameScreenTestTags.declineButton")
            composer.startReplaceGroup(-824247479)
            var interactionSource = composer.rememberedValue()
            // The interaction source is created once and kept in the composition, so it survives
            // recomposition instead of being replaced each time.
            if (interactionSource == Composer.Empty) {
                interactionSource = MutableInteractionSource()
                composer.updateRememberedValue(interactionSource)
            }
            composer.endReplaceGroup()
            val clickableModifier = i_2.b(
                modifier,
                interactionSource as MutableInteractionSource,
                N0_2.b(6, false),
                false,
                null,
                onBack,
                28
            )
            // The cancel label is shown in upper case whatever case the string resource uses.
            val text = h_2.c(composer, R.string.auth_nickname_menu_cancel).uppercase()
            B4_2.b(
                text, clickableModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131068
            )
        }
    }
}
