package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.ProcessingRequestFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/** Sends an alert notice with [text] to the screen's notice channel. */
suspend fun SendChannel<Notice>.noticeError(text: String) = send(Notice.alert(text))

/**
 * The screens' common failure handling: a request that the service is still processing shows the
 * time to wait through [onWait], any other failure shows its text as an alert.
 */
suspend fun SendChannel<Notice>.handleFailure(
    failure: Failure,
    resourceMapper: ResourceMapper,
    onWait: (OffsetDateTime) -> Unit,
) {
    if (failure is ProcessingRequestFailure) {
        onWait(OffsetDateTime.now().plusNanos(failure.retryAfter * 1_000_000))
    } else {
        noticeError(resourceMapper.map(failure))
    }
}
