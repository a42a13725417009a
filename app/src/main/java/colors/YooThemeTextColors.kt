package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The colour of a link's text in the kit's theme. */
@Composable
fun YooTheme.linkColor(): Color = colors.theme.button.textLink

/** The colour of secondary (caption, title-of-value) text in the kit's theme. */
@Composable
fun YooTheme.secondaryTextColor(): Color = colors.type.secondary
