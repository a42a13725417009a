package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The colour of plain text in the kit's theme. */
@Composable
fun YooTheme.defaultTextColor(): Color = colors.type.default

/** The thumb colour of a switch that is on, in the kit's theme. */
@Composable
fun YooTheme.switchThumbColor(): Color = colors.theme.tint
