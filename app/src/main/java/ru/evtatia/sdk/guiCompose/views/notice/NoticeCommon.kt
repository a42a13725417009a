/*
 * NoticeHost draws a SnackbarHost whose content is one of three views, picked from the type that
 * the service reports at the moment a snackbar is drawn. rememberNoticeService creates that
 * service around a host state and a coroutine scope tied to the composition, so the same
 * SnackbarHostState should reach both functions.
 */
package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState

@Composable
fun NoticeHost(
    hostState: SnackbarHostState,
    noticeService: NoticeService,
    modifier: Modifier = Modifier
) {
    // The view is chosen by the type of the notice currently shown by the service
    SnackbarHost(hostState, modifier) { data ->
        when (noticeService.noticeType.value) {
            Notice.Type.SUCCESS -> {
                NoticeSuccessView(data)
            }

            Notice.Type.ALERT -> {
                NoticeAlertView(data)
            }

            Notice.Type.NORMAL -> {
                NoticeNormalView(data)
            }
        }
    }
}

@Composable
fun rememberNoticeService(hostState: SnackbarHostState): NoticeService {
    // This scope is cancelled when the calling composable leaves the composition.
    val scope = rememberCoroutineScope()
    // Because remember has no keys, the service is built once and keeps the first hostState and
    // scope, even if a different hostState is passed later.
    return remember {
        NoticeService(hostState, scope)
    }
}
