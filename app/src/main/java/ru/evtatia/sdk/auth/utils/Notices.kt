package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.ProcessingRequestFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/** Sends an alert notice with [text] to the screen's notice channel. */
suspend fun SendChannel<Notice>.noticeError(text: String) = send(Notice.alert(text))

/**
 * The screens' common failure handling: a request that the service is still processing (its answer's
 * `ProcessingRequest` error, with the milliseconds to wait) shows the time to wait through [onWait],
 * any other failure shows its text as an alert.
 */
suspend fun SendChannel<Notice>.handleFailure(
    failure: Failure,
    resourceMapper: ResourceMapper,
    onWait: (OffsetDateTime) -> Unit,
) {
    val retryAfter = (failure as? ProcessingRequestFailure)?.retryAfter
        ?: ((failure as? FeatureFailure)?.error as? ErrorProcessingRequest)?.retryAfter?.toLong()
    if (retryAfter != null) {
        onWait(OffsetDateTime.now().plusNanos(retryAfter * 1_000_000))
    } else {
        noticeError(resourceMapper.map(failure))
    }
}
