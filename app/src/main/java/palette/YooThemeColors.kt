package palette

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The fill of a large informer: the palette's card tint. */
val YooTheme.largeInformerBackground: Color
    @Composable get() = colors.theme.tintCard

/** The icon and label color of the selected bottom navigation item. */
val YooTheme.selectedItemColor: Color
    @Composable get() = colors.theme.tint

/** The title color of a top bar on a plain background. */
@Composable
fun YooTheme.titleTextColor(): Color = colors.type.primary
