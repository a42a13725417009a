package app.flow.result

import kotlinx.parcelize.Parcelize
import parcel2.UiType

/**
 * Represents a runtime fatal error
 *
 * @param throwable any related error
 * @param initialUiType the original type of UI shown
 */
@Parcelize
data class RuntimeError(
    val throwable: Throwable,
    override val initialUiType: UiType?,
    override val intentData: CreateRouteState
) : StripeResult()
