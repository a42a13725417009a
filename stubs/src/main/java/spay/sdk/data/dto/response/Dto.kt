// Stand-in for the pay SDK's response DTOs (spay.sdk.data.dto.response, not served here): the error
// the service sends, with its fraud verdicts, and the SDK's remote config.
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.SPaySdkConfig
import spay.sdk.domain.model.response.Verdict

data class VerdictDto(val errorCode: String?, val action: String?, val message: String?) {
    fun toModel(): Verdict = Verdict(action.orEmpty(), message)
}

data class SPayErrorDto(
    val errorCode: String?,
    val description: String?,
    val verdicts: List<VerdictDto>?,
)

/** The verdict given for this error's code, if any. */
fun SPayErrorDto.findOutCurrentVerdict(): VerdictDto? =
    verdicts?.firstOrNull { it.errorCode == errorCode && !it.action.isNullOrEmpty() }

data class SPaySdkConfigDto(val values: Map<String, String>?) {
    fun toModel(): SPaySdkConfig = SPaySdkConfig(values.orEmpty())
}
