package ru.evtatia.sdk.kassa.payments.utils.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Compose функция для скругления углов правильными значениями грейда скруглений bottomsheet'ов
 */
@Composable
fun Modifier.roundBottomSheetCorners() = this.clip(RoundedCornerShape(
    topStart = YooTheme.dimens.radiusL,
    topEnd = YooTheme.dimens.radiusL
))
