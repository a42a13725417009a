package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The account's picture from [url], or [placeholder] when it has none. */
@Composable
internal fun AvatarView(url: String?, modifier: Modifier = Modifier, placeholder: @Composable () -> Unit) {
    if (url.isNullOrBlank()) {
        Box(modifier) { placeholder() }
    } else {
        AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    }
}
