/*
 * Shows a modal bottom sheet that asks the user to wait for confirmation and counts down to the
 * state's estimation time. Each tick from CountDownTimerManager turns the remaining milliseconds
 * into a localized string that is held in composable state and shown in the timer line. When the
 * countdown finishes, onDismiss runs, which is the same callback the OK button and the sheet's own
 * dismissal use. The caller owns the sheet state and decides what dismissal does.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

/**
 * Seconds per minute, used to split the remaining whole seconds into minutes and seconds.
 */
private const val ONE_MINUTE_S = 60
/**
 * Milliseconds per second, used to turn the timer's millisecond value into whole seconds.
 */
private const val ONE_SECOND_MS = 1000

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitConfirmationScreen(
    state: WaitConfirmationUiState.Content,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The context is taken here because the tick callback runs outside composition, where the
    // composable stringResource cannot be called, so the callback formats its text with
    // context.getString instead.
    val context = LocalContext.current

    // Empty until the first tick, so at first the timer line shows its format string with an empty
    // value.
    var timerText by remember { mutableStateOf("") }
    // Keyed on the context, so the same callback is reused across recompositions and is rebuilt
    // only when the context changes.
    val onTimerTick = remember(context) {
        { timeRemainInMillis: Long ->
            val duration = timeRemainInMillis / ONE_SECOND_MS
            // Integer division drops any part of a second: 125,400 ms gives a duration of 125 s,
            // so 2 minutes and 5 seconds, and the minutes-and-seconds string is chosen.
            val minutes = duration / ONE_MINUTE_S
            val seconds = duration % ONE_MINUTE_S
            // Below one minute, the seconds-only string is used, so "0 minutes" is never
            // displayed.
            timerText = if (minutes != 0L) {
                context.getString(
                    R.string.auth_wait_confirmation_timer_minutes_seconds,
                    minutes,
                    seconds
                )
            } else {
                // For example, 45,900 ms gives a duration of 45 s and 0 minutes, so only the
                // seconds value 45 is formatted.
                context.getString(R.string.auth_wait_confirmation_timer_seconds, seconds)
            }
        }
    }

    // A new manager is built on every recomposition; startTimerIfNeed decides whether a countdown
    // to the estimation actually starts.
    CountDownTimerManager(
        onTimerTick = onTimerTick,
        onTimerFinish = onDismiss
    ).apply {
        startTimerIfNeed(state.estimation)
    }

    // Swiping the sheet away and pressing the button both call onDismiss.
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Column(
            modifier = Modifier.padding(YooTheme.dimens.spaceM),
            content = {
                Text(
                    text = stringResource(R.string.auth_wait_confirmation_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = YooTheme.typography.title1,
                )

                Text(
                    text = stringResource(R.string.auth_wait_confirmation_content),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = YooTheme.dimens.spaceM),
                    style = YooTheme.typography.body,
                )

                Text(
                    text = stringResource(R.string.auth_wait_confirmation_timer, timerText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = YooTheme.dimens.space4XL),
                    style = YooTheme.typography.body,
                )
            },
        )

        PrimaryButtonView(
            text = stringResource(R.string.auth_wait_confirmation_ok),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM,
                    bottom = YooTheme.dimens.spaceM
                ),
            onClick = onDismiss,
        )
    }
}
