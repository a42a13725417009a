/*
 * Shows a centered text button that counts down to availableFrom and becomes tappable once that
 * moment has passed. Timer callbacks write the remembered text and finished states, and these
 * states pick the string resource, the click enablement and the color.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun ResendTimerButton(
    modifier: Modifier,
    @StringRes finishedTextRes: Int,
    @StringRes timerTextRes: Int,
    availableFrom: OffsetDateTime,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The tick value is formatted as a Date from epoch millis, read in UTC, so "mm:ss" shows minutes
    // and seconds of the remaining time in any time zone, e.g. 95000 ms gives "01:35".
    val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    // Remembered so tick updates survive recomposition; it starts empty, so the timer string gets
    // an empty argument until the first tick arrives.
    var text by remember { mutableStateOf("") }
    var finished by remember { mutableStateOf(false) }
    CountDownTimerManager(
        onTimerTick = { millis ->
            text = simpleDateFormat.format(Date(millis))
        },
        onTimerFinish = {
            finished = true
        }
    ).startTimerIfNeed(availableFrom)

    // Recomputed on every composition from the current time, so an availableFrom already in the
    // past shows the finished text even if no timer callback has run.
    finished = availableFrom.isBefore(OffsetDateTime.now())

    // finishedTextRes is used without arguments, while timerTextRes needs one format placeholder
    // for the mm:ss text.
    val resendTimerText = if (finished) {
        stringResource(id = finishedTextRes)
    } else {
        stringResource(id = timerTextRes, text)
    }

    val shape = RoundedCornerShape(YooTheme.dimens.radiusS)
    // Remembered so the same interaction source, and its ripple state, is kept across
    // recompositions.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // Clipping before clickable keeps the ripple inside the rounded shape, and padding after
    // clickable puts the padded area inside the touch target.
    val resendTimerModifier = modifier.clip(shape).clickable(
        indication = ripple(), enabled = finished && enabled,
        interactionSource = mutableInteractionSource, onClick = onClick
    ).padding(horizontal = YooTheme.dimens.spaceXS, vertical = YooTheme.dimens.spaceS)

    // The color uses the same finished && enabled check as the click, so the link color shows only
    // when a tap would fire.
    Text(
        modifier = resendTimerModifier, text = resendTimerText,
        style = YooTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
        color = if (finished && enabled) YooTheme.colors.theme.button.textLink else YooTheme.colors.type.disable
    )
}
