package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shows notices one after another in [hostState]'s snackbar host; [noticeType] is the type of the
 * notice on show, which NoticeHost draws.
 */
class NoticeService(
    private val hostState: SnackbarHostState,
    private val scope: CoroutineScope
) {
    private val type: MutableState<Notice.Type> = mutableStateOf(Notice.Type.NORMAL)
    private val queue = Mutex()

    val noticeType: State<Notice.Type> get() = type

    /** Queues [notice]; its onClick runs when the user taps the notice's action. */
    fun showNotice(notice: Notice) {
        scope.launch {
            val result = queue.withLock {
                type.value = notice.type
                hostState.showSnackbar(message = notice.text, actionLabel = notice.action)
            }
            if (result == SnackbarResult.ActionPerformed) notice.onClick?.invoke()
        }
    }
}
