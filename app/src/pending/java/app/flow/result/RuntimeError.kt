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
    val initialUiType: UiType?,
    val intentData: CreateRouteState
) : StripeResult() {
    override fun getSource() = initialUiType

    override fun getMetadata() = intentData
}
