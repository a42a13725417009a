package ru.evtatia.sdk.kassa.payments.model

/** A kassa server call's outcome (written from the SDK's repositories): its [SuccessResult.value], or the failure. */
sealed class ApiResult
data class SuccessResult(val value: Any) : ApiResult()
data class ErrorResult(val error: Throwable) : ApiResult()

/** The kassa server's refusal: its answer's [error] text (null when it sent none). */
class ApiExceptionWrapper(val error: String?) : Exception(error)
