package app.repository

import app.billing.OperationResult
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.domain.dto.ondemand.OndemandThemeResponse

// The names that the repository's call files use unqualified, from their own package: the
// result of a call (see app.billing.OperationResult; the type argument only names what a Success
// holds) and the on-demand response types under the names those files give them.

@Suppress("unused")
typealias Result<T> = OperationResult
typealias Success = app.billing.Success
typealias Failure = app.billing.Failure2
typealias LangData = LangsVoicesResponse
typealias OnDemandThemeResponse = OndemandThemeResponse
typealias PlaceSearchResult = app.integrations.PlaceResult
