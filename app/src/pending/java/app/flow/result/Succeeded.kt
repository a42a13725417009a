package app.flow.result

import kotlinx.parcelize.Parcelize
import parcel2.UiType

/**
 * Represents a successful result
 *
 * @param uiTypeCode the type of UI shown
 * @param initialUiType the original type of UI shown
 */
@Parcelize
data class Succeeded(
    val uiTypeCode: String,
    val initialUiType: UiType?,
    val intentData: CreateRouteState
) : StripeResult() {
    override fun getSource() = initialUiType

    override fun getMetadata() = intentData
}
