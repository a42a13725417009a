package ru.evtatia.sdk.auth.net

import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.Response
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.UpdateRequireFailure

private const val HTTP_BAD_REQUEST = 400

/**
 * Runs one call to the sign-in service and turns its outcome into a [Result]: the body read by the
 * SDK's deserializers on success; a step this SDK does not know, an unreachable server, a rejected
 * request or any other answer each as its own failure.
 */
internal suspend fun <T : Any> executeWithResult(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    val body = response.body()
    when {
        response.isSuccessful && body != null -> Result.Success(body)
        response.code() == HTTP_BAD_REQUEST ->
            Result.Fail(RequestParametersFailure(response.errorBody()?.string()))
        else -> Result.Fail(TechnicalFailure(response.headers()["Retry-After"]?.toLongOrNull()))
    }
} catch (e: UpdateRequiredException) {
    Result.Fail(UpdateRequireFailure)
} catch (e: IOException) {
    Result.Fail(NetworkConnectionFailure(e.message))
} catch (e: JsonParseException) {
    Result.Fail(TechnicalFailure())
}
