/*
 * Maps error DTOs to domain ErrorEntity values. The when branches are checked in order, so the
 * first match decides the result.
 */
package payment.spay

import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.data.dto.response.findOutCurrentVerdict
import spay.sdk.domain.model.response.ErrorEntity

internal class SPayErrorMapper : EntityMapper<SPayErrorDto, ErrorEntity> {
    override fun map(error: SPayErrorDto): ErrorEntity = error.let {
        when {
            it.errorCode.isNullOrEmpty() && it.description.isNullOrEmpty() -> ErrorEntity.Unknown

            // With no code or no verdict, the result is an ApiError, and "13" replaces an empty
            // code. For example, code "E1" without a verdict gives ApiError("E1", description or
            // empty).
            it.errorCode.isNullOrEmpty() || it.findOutCurrentVerdict() == null -> ErrorEntity.ApiError(
                errorCode = it.errorCode.takeUnless { code -> code.isNullOrEmpty() } ?: "13",
                errorMessage = it.description ?: ""
            )

            else -> ErrorEntity.BadRequest(
                errorCode = it.errorCode,
                errorMessage = it.description,
                verdict = it.findOutCurrentVerdict()?.toModel()
            )
        }
    }
}
