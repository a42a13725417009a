package ru.evtatia.sdk.auth.net

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import kotlinx.serialization.encoding.CompositeDecoder
import java.io.IOException
import retrofit2.Response
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.UpdateRequireFailure
import ru.evtatia.sdk.auth.model.toRuleViolationType
import ru.evtatia.sdk.signInApi.error.ViolatedRule

private const val HTTP_BAD_REQUEST = 400

/**
 * Runs one call to the sign-in service and turns its outcome into a [Result]: the body read by the
 * SDK's deserializers on success; a step this SDK does not know, an unreachable server, a request
 * that breaks a rule of the process (400 whose error names the rule), other rejected requests and
 * any other answer each as its own failure.
 */
internal suspend fun <T : Any> executeWithResult(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    val body = response.body()
    when {
        response.isSuccessful && body != null -> Result.Success(body)
        response.code() == HTTP_BAD_REQUEST -> Result.Fail(badRequestFailure(response.errorBody()?.string()))
        else -> Result.Fail(TechnicalFailure(response.headers()["Retry-After"]?.toLongOrNull()))
    }
} catch (e: UpdateRequiredException) {
    Result.Fail(UpdateRequireFailure)
} catch (e: IOException) {
    Result.Fail(NetworkConnectionFailure(e.message))
} catch (e: JsonParseException) {
    Result.Fail(TechnicalFailure())
}

private fun badRequestFailure(body: String?): Failure {
    val rule = body?.let {
        runCatching { JsonParser.parseString(it).asJsonObject["error"].asJsonObject["rule"].asString }.getOrNull()
    }
    val index = rule?.let { ViolatedRule.serializer().descriptor.getElementIndex(it) } ?: CompositeDecoder.UNKNOWN_NAME
    val parameterNames = body?.let {
        runCatching { JsonParser.parseString(it).asJsonObject["error"].asJsonObject["parameterNames"].asJsonArray.map { name -> name.asString } }.getOrNull()
    }
    return if (index >= 0) {
        RulesViolationFailure(ViolatedRule.entries[index].toRuleViolationType())
    } else if (parameterNames != null) {
        IllegalParametersFailure(parameterNames)
    } else {
        RequestParametersFailure(body)
    }
}
